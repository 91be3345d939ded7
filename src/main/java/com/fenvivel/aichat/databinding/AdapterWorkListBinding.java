/*
 * Wraps an adapter_work_list view tree: the LinearLayout root, also exposed as llItem, plus
 * iv_icon and tv_title. inflate creates the tree and passes it to bind. bind checks the root type
 * first and then each child in order, so the reported missing ID is the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for adapter_work_list; llItem and the root are the same LinearLayout.
 */
public final class AdapterWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private AdapterWorkListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but the root is not added to it here.
    View root = inflater.inflate(R.layout.adapter_work_list, parent, false);
    // Needs a non-null parent; with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkListBinding bind(@NonNull View rootView) {
    // llItem is the root itself, cast without a lookup. A non-LinearLayout root throws here.
    LinearLayout llItem = (LinearLayout) rootView;

    // Holds the ID being looked up, and is read after the labelled block when a lookup fails.
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Checked only after iv_icon is found, so when both views are absent the error names
      // iv_icon.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both children found; this cast repeats the one above and cannot fail.
      return new AdapterWorkListBinding((LinearLayout) rootView, llItem, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
