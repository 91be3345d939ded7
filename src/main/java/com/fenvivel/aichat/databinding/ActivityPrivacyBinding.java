/*
 * Binds activity_privacy. inflate creates the tree, and bind pulls out the back image and two text
 * views by ID, constructing the binding only when all three exist. Its fields are final and fixed
 * at construction, so a binding always refers to one tree.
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
 * View references for activity_privacy.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes non-null views.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView tvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.tvList = tvList;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root without a lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      // Order matters for the message: with back present but tv_list and tv_title missing, tv_list
      // is the ID reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all three lookups, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, back, tvList, tvTitle);
    }
    // The name has the form package:id/tv_title, readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
