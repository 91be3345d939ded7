/*
 * Turns the activity_chat_msg_share view tree into a binding object. inflate builds the tree and
 * hands it to bind, which looks up four views below the root by ID and throws a
 * NullPointerException naming the first one that is absent. The binding holds only these final
 * view references, and getRoot returns the same view that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for activity_chat_msg_share; fl_fg hosts the share fragment.
 */
public final class ActivityChatMsgShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFg;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvCancel;

  private ActivityChatMsgShareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFg,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llWx, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flFg = flFg;
    this.llQq = llQq;
    this.llWx = llWx;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not turned into layout params here.
   */
  @NonNull
  public static ActivityChatMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_chat_msg_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMsgShareBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      // Lookups run in constructor order, so if both ll_qq and tv_cancel are absent, only ll_qq is
      // reported.
      id = R.id.fl_fg;
      FrameLayout flFg = ViewBindings.findChildViewById(rootView, id);
      if (flFg == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityChatMsgShareBinding((ConstraintLayout) rootView, flFg, llQq, llWx,
          tvCancel);
    }
    // getResourceName gives the full name, of the form package:id/ll_wx, so the message names the
    // missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
