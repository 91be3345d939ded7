/*
 * Wraps the item_lxkf layout: a ConstraintLayout root and three required TextViews, tv_copy,
 * tv_kfName and tv_qq. The inflate overloads build the tree and hand it to bind, which checks each
 * child in that order. bind returns a holder whose fields are fixed for its lifetime, and the
 * first absent child aborts with an exception naming it.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class ItemLxkfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvKfName;

  @NonNull
  public final TextView tvQq;

  /**
   * Private, so bind is the only caller and no field can be null.
   */
  private ItemLxkfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvKfName, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvKfName = tvKfName;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxkfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxkfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lxkf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxkfBinding bind(@NonNull View rootView) {
    int id;
    // If tv_kfName is missing, id equals R.id.tv_kfName at the break, so the message names it even
    // though tv_copy was already found.
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_kfName;
      TextView tvKfName = ViewBindings.findChildViewById(rootView, id);
      if (tvKfName == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root has another
      // type.
      return new ItemLxkfBinding((ConstraintLayout) rootView, tvCopy, tvKfName, tvQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
