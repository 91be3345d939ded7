/*
 * Gives typed, final references to the views of the fragment_work layout, rooted in a
 * ConstraintLayout. Both inflate overloads create the view tree and pass its root to bind. bind
 * looks up the five required children by ID and only then calls the private constructor, and it
 * can also wrap a tree inflated elsewhere. A missing child ends construction with a
 * NullPointerException naming the absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;
import com.fenvivel.base.view.IndicatorView;
import com.fenvivel.base.view.InterceptFrameLayout;

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptFrameLayout flWork;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivWorkVip;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextView tvWorkTitle;

  private FragmentWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptFrameLayout flWork, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivWorkVip, @NonNull RecyclerView rvWork, @NonNull TextView tvWorkTitle) {
    this.rootView = rootView;
    this.flWork = flWork;
    this.indicatorView = indicatorView;
    this.ivWorkVip = ivWorkVip;
    this.rvWork = rvWork;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout parameters for the root, and
    // addView attaches it afterwards, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed.
    // Lookups stop at the first miss: a missing fl_work, for example, skips the other four
    // searches.
    missingId: {
      id = R.id.fl_work;
      InterceptFrameLayout flWork = ViewBindings.findChildViewById(rootView, id);
      if (flWork == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_work_vip;
      ImageView ivWorkVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkVip == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentWorkBinding((ConstraintLayout) rootView, flWork, indicatorView, ivWorkVip,
          rvWork, tvWorkTitle);
    }
    // Converts the numeric ID into its package:id/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
