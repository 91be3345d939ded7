/*
 * Binds the fragment_chat_msg_share layout, rooted in a NestedScrollView, to five typed child
 * views. inflate builds the view tree, optionally attaches it, and hands its root to bind. bind
 * finds each child by ID and stores them with the root in an immutable instance, so every path to
 * an instance passes bind's checks.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class FragmentChatMsgShareBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvName;

  private FragmentChatMsgShareBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCode, @NonNull LinearLayout llShare,
      @NonNull RecyclerView rvChat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.llShare = llShare;
    this.rvChat = rvChat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_chat_msg_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMsgShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentChatMsgShareBinding((NestedScrollView) rootView, ivAvatar, ivCode, llShare,
          rvChat, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: for a layout lacking iv_code, iv_avatar was found, the three lookups after iv_code
    // are skipped, and the message ends with id/iv_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
