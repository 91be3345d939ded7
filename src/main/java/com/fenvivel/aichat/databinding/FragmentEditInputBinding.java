/*
 * Binds the fragment_edit_input layout, a ConstraintLayout root plus nine child views, to typed
 * fields. Both inflate overloads funnel into bind, which looks up each child under the root by ID.
 * bind stops at the first miss with a NullPointerException naming that ID, and otherwise builds
 * the instance through the private constructor. The root itself is exposed twice, as getRoot() and
 * as clEditInputRoot.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class FragmentEditInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind obtains it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout clEditInputRoot;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final ImageView ivJianpan;

  @NonNull
  public final ImageView ivTalkVoice;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVoice;

  /**
   * Arguments arrive in the order bind resolved them. Swapping two of the same type, such as the
   * three LinearLayouts, would compile yet bind the wrong views.
   */
  private FragmentEditInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditInputRoot, @NonNull EditText editMsg,
      @NonNull ImageView ivJianpan, @NonNull ImageView ivTalkVoice, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llTalk, @NonNull LinearLayout llVoice,
      @NonNull TextView tvSend, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.clEditInputRoot = clEditInputRoot;
    this.editMsg = editMsg;
    this.ivJianpan = ivJianpan;
    this.ivTalkVoice = ivTalkVoice;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llTalk = llTalk;
    this.llVoice = llVoice;
    this.tvSend = tvSend;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout's root rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than searched for, because the lookups below search under
      // the root. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clEditInputRoot = (ConstraintLayout) rootView;

      id = R.id.edit_msg;
      EditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.iv_jianpan;
      ImageView ivJianpan = ViewBindings.findChildViewById(rootView, id);
      if (ivJianpan == null) {
        break missingId;
      }

      id = R.id.iv_talk_voice;
      ImageView ivTalkVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      return new FragmentEditInputBinding((ConstraintLayout) rootView, clEditInputRoot, editMsg,
          ivJianpan, ivTalkVoice, ivVoice, llChat, llTalk, llVoice, tvSend, tvVoice);
    }
    // Reached only through a break, so id holds the failing lookup's ID. For example, a missing
    // tv_send gives a message ending in id/tv_send, and tv_voice is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
