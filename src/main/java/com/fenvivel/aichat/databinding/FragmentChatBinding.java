/*
 * Wraps the fragment_chat layout in one object: a ConstraintLayout root, two FrameLayouts, a
 * LinearLayout, a RecyclerView, three TextViews and one untyped View. Each is fetched once by bind
 * and kept in a public final field. The inflate overloads only create the hierarchy and defer to
 * bind. bind checks the eight ids in field order and throws on the first one it cannot find;
 * callers that already hold an inflated root call bind themselves.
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

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flShow;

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

  /**
   * Typed as plain View, so bind accepts any widget with this id.
   */
  @NonNull
  public final View viewChatBootom;

  /**
   * Several parameters share a type (three TextViews, two FrameLayouts). An argument order in bind
   * that differs from this list would still compile and would silently swap fields.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flShow, @NonNull LinearLayout llSelectMsg,
      @NonNull RecyclerView rvChat, @NonNull TextView tvSelectMsgCancel,
      @NonNull TextView tvSelectMsgCopy, @NonNull TextView tvSelectMsgShare,
      @NonNull View viewChatBootom) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flShow = flShow;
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
    // Returns the same root on every call; binding objects do not re-inflate.
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived for the root and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the layout root, not the parent. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id equal to the first missing view in this
    // order. For example, it holds tv_select_msg_copy when every earlier view is present but the
    // copy view is not.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_show;
      FrameLayout flShow = ViewBindings.findChildViewById(rootView, id);
      if (flShow == null) {
        break missingId;
      }

      id = R.id.ll_select_msg;
      LinearLayout llSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMsg == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      // A view with this id that is not a RecyclerView fails with a ClassCastException at this
      // assignment rather than taking the break.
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
      View viewChatBootom = ViewBindings.findChildViewById(rootView, id);
      if (viewChatBootom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only after all eight lookups
      // succeed.
      return new FragmentChatBinding((ConstraintLayout) rootView, flBottom, flShow, llSelectMsg,
          rvChat, tvSelectMsgCancel, tvSelectMsgCopy, tvSelectMsgShare, viewChatBootom);
    }
    // A missing tv_select_msg_share, for instance, yields a message ending in
    // :id/tv_select_msg_share, because getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
