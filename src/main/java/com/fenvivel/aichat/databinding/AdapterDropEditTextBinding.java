/*
 * Wraps an adapter_drop_edit_text view tree: a LinearLayout root and its tv_msg text view. inflate
 * builds the tree from the layout and passes it to bind. bind looks up tv_msg under the root and
 * then casts the root, throwing if either check fails.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for adapter_drop_edit_text, one dropdown row.
 */
public final class AdapterDropEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private AdapterDropEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDropEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDropEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its layout params; attaching happens only through the flag below, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_drop_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDropEditTextBinding bind(@NonNull View rootView) {
    // Unlike the bindings that expose their root as a field, here the lookup runs before any cast.
    int id = R.id.tv_msg;
    TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after tv_msg has already
    // been found.
    return new AdapterDropEditTextBinding((LinearLayout) rootView, tvMsg);
  }
}
