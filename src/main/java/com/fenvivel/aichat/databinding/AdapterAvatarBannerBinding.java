/*
 * Wraps the adapter_avatar_banner layout, whose root must be a ConstraintLayout; no child views
 * are looked up, so the binding only exposes that root through getRoot.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvivel.aichat.R;

public final class AdapterAvatarBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterAvatarBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAvatarBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAvatarBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root itself; attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_avatar_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAvatarBannerBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and returned
    // later by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterAvatarBannerBinding((ConstraintLayout) rootView);
  }
}
