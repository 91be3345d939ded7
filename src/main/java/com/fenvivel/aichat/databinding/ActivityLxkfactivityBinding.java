/*
 * Wraps the activity_lxkfactivity view tree. inflate builds it and passes it to bind, which finds
 * the back image and the ll_list container and throws if either is absent. The binding only holds
 * these references and the root; it adds no views to ll_list itself.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for activity_lxkfactivity; ll_list receives the item_lxkf rows.
 */
public final class ActivityLxkfactivityBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llList;

  private ActivityLxkfactivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.back = back;
    this.llList = llList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so the root's layout_ attributes from the XML are not
   * applied here.
   */
  @NonNull
  public static ActivityLxkfactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxkfactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_lxkfactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxkfactivityBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      // back is checked first, so if both views are missing, the message names back, not ll_list.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ActivityLxkfactivityBinding((ConstraintLayout) rootView, back, llList);
    }
    // Resolves the ID to a name like package:id/ll_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
