/*
 * Wraps an adapter_choose_icon view tree: the LinearLayout root, also exposed as llItem, and the
 * image view iv_adapter_avatar. inflate creates the tree and routes it through bind, the single
 * place that checks it. bind throws an exception instead of returning a binding with a null view.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for adapter_choose_icon; llItem and the root are the same LinearLayout.
 */
public final class AdapterChooseIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivAdapterAvatar;

  private AdapterChooseIconBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView ivAdapterAvatar) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.ivAdapterAvatar = ivAdapterAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChooseIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChooseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is not attached at this step.
    View root = inflater.inflate(R.layout.adapter_choose_icon, parent, false);
    // Needs a non-null parent when true; the one-argument inflate passes null with false, so it
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChooseIconBinding bind(@NonNull View rootView) {
    // llItem is the root itself, cast without a lookup. A non-LinearLayout root throws here.
    LinearLayout llItem = (LinearLayout) rootView;

    int id = R.id.iv_adapter_avatar;
    ImageView ivAdapterAvatar = ViewBindings.findChildViewById(rootView, id);
    // For a missing avatar view, the exception names the ID through its resource name.
    if (ivAdapterAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and llItem end up as the same LinearLayout instance.
    return new AdapterChooseIconBinding((LinearLayout) rootView, llItem, ivAdapterAvatar);
  }
}
