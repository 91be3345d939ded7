/*
 * Maps the activity_imgage_result view tree onto typed fields. inflate builds the tree and defers
 * to bind. bind requires six views below the root (a nested ConstraintLayout, two images and three
 * text views) before it constructs the binding. If any one of them is missing, bind throws instead
 * of returning a partial binding.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for activity_imgage_result, the generated-image page.
 */
public final class ActivityImgageResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, separate from rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvFh;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final TextView tvLinkMsg;

  private ActivityImgageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLink, @NonNull ImageView ivBack, @NonNull ImageView ivShow,
      @NonNull TextView tvFh, @NonNull TextView tvGoto, @NonNull TextView tvLinkMsg) {
    this.rootView = rootView;
    this.clLink = clLink;
    this.ivBack = ivBack;
    this.ivShow = ivShow;
    this.tvFh = tvFh;
    this.tvGoto = tvGoto;
    this.tvLinkMsg = tvLinkMsg;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is built with no parent and is not
   * attached.
   */
  @NonNull
  public static ActivityImgageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_imgage_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgageResultBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      // Checked in constructor order. With tv_fh and tv_link_msg both absent, the block exits at
      // tv_fh and only that ID reaches the message.
      id = R.id.cl_link;
      ConstraintLayout clLink = ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type on assignment, so an iv_show that is not an
      // ImageView throws ClassCastException here.
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tv_fh;
      TextView tvFh = ViewBindings.findChildViewById(rootView, id);
      if (tvFh == null) {
        break missingId;
      }

      id = R.id.tv_goto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.tv_link_msg;
      TextView tvLinkMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkMsg == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is then cast, and a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ActivityImgageResultBinding((ConstraintLayout) rootView, clLink, ivBack, ivShow,
          tvFh, tvGoto, tvLinkMsg);
    }
    // Gives a name such as package:id/tv_fh for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
