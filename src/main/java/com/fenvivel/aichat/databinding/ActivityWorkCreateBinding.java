/*
 * Holds typed references to the views of the activity_work_create layout, so callers can reach
 * them without their own lookups. Both inflate overloads build the layout from its resource and
 * then call bind; callers that already have the built view call bind directly. bind looks up the
 * twenty child views by ID in a fixed order and passes them to the private constructor. If any ID
 * is absent, no binding is built and bind throws instead. The root must be a ConstraintLayout, and
 * because every field is final, an instance keeps the same views for its lifetime.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

import net.center.blurview.ShapeBlurView;

public final class ActivityWorkCreateBinding implements ViewBinding {
  /**
   * The layout's top view; it is kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flGroup;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a FrameLayout, so code using it gets FrameLayout members, not ImageView ones.
   */
  @NonNull
  public final FrameLayout ivCloseChat;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final NestedScrollView nsvWorkCreate;

  @NonNull
  public final RecyclerView rvWorkCreate;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks.
   */
  private ActivityWorkCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull ConstraintLayout clToolbar,
      @NonNull FrameLayout flChat, @NonNull FrameLayout flGroup, @NonNull ImageView ivBack,
      @NonNull FrameLayout ivCloseChat, @NonNull ImageView ivTemplate, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llChat, @NonNull LinearLayout llStop,
      @NonNull LinearLayout llTemplate, @NonNull LinearLayout llVoice,
      @NonNull NestedScrollView nsvWorkCreate, @NonNull RecyclerView rvWorkCreate,
      @NonNull TextView tvGenerate, @NonNull TextView tvRandom, @NonNull TextView tvTemplate,
      @NonNull TextView tvTitle, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.clToolbar = clToolbar;
    this.flChat = flChat;
    this.flGroup = flGroup;
    this.ivBack = ivBack;
    this.ivCloseChat = ivCloseChat;
    this.ivTemplate = ivTemplate;
    this.ivVoice = ivVoice;
    this.llBottom = llBottom;
    this.llChat = llChat;
    this.llStop = llStop;
    this.llTemplate = llTemplate;
    this.llVoice = llVoice;
    this.nsvWorkCreate = nsvWorkCreate;
    this.rvWorkCreate = rvWorkCreate;
    this.tvGenerate = tvGenerate;
    this.tvRandom = tvRandom;
    this.tvTemplate = tvTemplate;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the root in the layout file are not
    // applied; use the three-argument form with a parent when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than the parent, which
    // is what bind needs; the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_work_create, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so that case needs a non-null parent; with a null
      // parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkCreateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before it runs, so when a check breaks out, id names exactly
    // the missing view; the checks stop at the first failure. For example, if blurview is present
    // but cl_toolbar is absent, the second check breaks out with id equal to R.id.cl_toolbar, and
    // none of the later eighteen views is looked up.
    missingId: {
      id = R.id.blurview;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when nothing matches; every null check below relies on that.
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_group;
      FrameLayout flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_chat;
      FrameLayout ivCloseChat = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseChat == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.ll_template;
      LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.nsv_work_create;
      NestedScrollView nsvWorkCreate = ViewBindings.findChildViewById(rootView, id);
      if (nsvWorkCreate == null) {
        break missingId;
      }

      id = R.id.rv_work_create;
      RecyclerView rvWorkCreate = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkCreate == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_random;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws a ClassCastException if the
      // view passed in is not a ConstraintLayout, so bind must get the root of this layout, not an
      // inner view.
      return new ActivityWorkCreateBinding((ConstraintLayout) rootView, blurview, clToolbar,
          flChat, flGroup, ivBack, ivCloseChat, ivTemplate, ivVoice, llBottom, llChat, llStop,
          llTemplate, llVoice, nsvWorkCreate, rvWorkCreate, tvGenerate, tvRandom, tvTemplate,
          tvTitle, tvVoice);
    }
    // Turns the numeric ID into its resource name, for example one ending in id/cl_toolbar, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail when bind runs, not later at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
