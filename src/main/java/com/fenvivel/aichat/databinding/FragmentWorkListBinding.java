/*
 * Binds the fragment_work_list layout, whose FrameLayout root has a ShapeBlurView, a list
 * RecyclerView and a title TextView beneath it. inflate creates the tree and delegates to bind.
 * bind resolves the three children and builds the immutable holder, or throws naming the first
 * child it could not find.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

import net.center.blurview.ShapeBlurView;

public final class FragmentWorkListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final RecyclerView rvWorkList;

  @NonNull
  public final TextView tvTitle;

  private FragmentWorkListBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull RecyclerView rvWorkList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.rvWorkList = rvWorkList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because the inflater is told not to attach; the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is blurview, rv_work_list, tv_title. Only the first missing one is reported,
      // since id keeps the value that failed.
      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.rv_work_list;
      RecyclerView rvWorkList = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type fails here with
      // ClassCastException.
      return new FragmentWorkListBinding((FrameLayout) rootView, blurview, rvWorkList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
