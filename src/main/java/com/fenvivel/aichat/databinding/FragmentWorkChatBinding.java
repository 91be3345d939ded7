/*
 * Binds the fragment_work_chat layout: a ConstraintLayout root with eight required children,
 * including a chat RecyclerView, two FrameLayouts, a LinearLayout and three TextViews. Callers
 * either use an inflate overload or pass an existing root to bind, and both routes end in bind.
 * bind finds every child before the private constructor stores them in final fields. A binding
 * therefore exists only when all eight views are present, and getRoot returns the same root that
 * bind received.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class FragmentWorkChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flWorkInput;

  @NonNull
  public final LinearLayout llSelectMsg;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvSelectMsgCancel;

  @NonNull
  public final TextView tvSelectMsgCopy;

  @NonNull
  public final TextView tvSelectMsgShare;

  @NonNull
  public final View viewChatBootom;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found.
   */
  private FragmentWorkChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout flWorkInput,
      @NonNull LinearLayout llSelectMsg, @NonNull RecyclerView rvChat,
      @NonNull TextView tvSelectMsgCancel, @NonNull TextView tvSelectMsgCopy,
      @NonNull TextView tvSelectMsgShare, @NonNull View viewChatBootom) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flWorkInput = flWorkInput;
    this.llSelectMsg = llSelectMsg;
    this.rvChat = rvChat;
    this.tvSelectMsgCancel = tvSelectMsgCancel;
    this.tvSelectMsgCopy = tvSelectMsgCopy;
    this.tvSelectMsgShare = tvSelectMsgShare;
    this.viewChatBootom = viewChatBootom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below. This way bind
    // always receives the layout's own root rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.fragment_work_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkChatBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order, and the first miss breaks out with id still set to
    // it. For example, if tv_select_msg_copy is absent, the five views already found are discarded
    // and the exception names tv_select_msg_copy.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_work_input;
      FrameLayout flWorkInput = ViewBindings.findChildViewById(rootView, id);
      if (flWorkInput == null) {
        break missingId;
      }

      id = R.id.ll_select_msg;
      LinearLayout llSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMsg == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_select_msg_cancel;
      TextView tvSelectMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMsgCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_msg_copy;
      TextView tvSelectMsgCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMsgCopy == null) {
        break missingId;
      }

      id = R.id.tv_select_msg_share;
      TextView tvSelectMsgShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMsgShare == null) {
        break missingId;
      }

      id = R.id.view_chat_bootom;
      // Typed as a plain View, so any view class carrying this ID satisfies the lookup.
      View viewChatBootom = ViewBindings.findChildViewById(rootView, id);
      if (viewChatBootom == null) {
        break missingId;
      }

      return new FragmentWorkChatBinding((ConstraintLayout) rootView, flBottom, flWorkInput,
          llSelectMsg, rvChat, tvSelectMsgCancel, tvSelectMsgCopy, tvSelectMsgShare,
          viewChatBootom);
    }
    // Reached only through a break, since the block's normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
