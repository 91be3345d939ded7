/*
 * Wraps the activity_main view tree in typed references for the root and two children. inflate
 * builds the tree and hands it to bind, which checks that the root is a ConstraintLayout and that
 * fl_main and nv_main exist before the constructor stores them. A caller may also call bind
 * directly on a tree it already has.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;
import com.fenvivel.bottomtab.NavigationTabView;

/**
 * View references for activity_main. The root is cl_main_bg itself; fl_main hosts the tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as clMainBg, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainBg;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final NavigationTabView nvMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainBg, @NonNull FrameLayout flMain,
      @NonNull NavigationTabView nvMain) {
    this.rootView = rootView;
    this.clMainBg = clMainBg;
    this.flMain = flMain;
    this.nvMain = nvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it to the parent yet.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // clMainBg is the root itself, cast without a lookup. A non-ConstraintLayout root throws here.
    ConstraintLayout clMainBg = (ConstraintLayout) rootView;

    // Holds the ID being looked up, and is read after the labelled block when a lookup fails.
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      // Looked up only after fl_main is found, so when both views are absent the error names
      // fl_main.
      id = R.id.nv_main;
      NavigationTabView nvMain = ViewBindings.findChildViewById(rootView, id);
      if (nvMain == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; this cast repeats the one above and cannot fail
      // here.
      return new ActivityMainBinding((ConstraintLayout) rootView, clMainBg, flMain, nvMain);
    }
    // Turns the failing ID into its resource name, so a missing nv_main gives a name ending in
    // id/nv_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
