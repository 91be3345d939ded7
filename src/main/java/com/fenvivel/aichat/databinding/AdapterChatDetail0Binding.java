/*
 * Binds the adapter_chat_detail_0 layout, a ConstraintLayout root that holds a ShapeBlurView, an
 * icon and two text views. The inflate overloads build the layout and hand its root to bind. bind
 * checks for blurview, iv_icon, tv_describe and tv_name in that order and throws a
 * NullPointerException naming the first one that is absent. clItem is the root itself, so clItem
 * and getRoot return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

import net.center.blurview.ShapeBlurView;

public final class AdapterChatDetail0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private AdapterChatDetail0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivIcon, @NonNull TextView tvDescribe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatDetail0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatDetail0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the layout's own root; when attaching is asked for, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_chat_detail_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatDetail0Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id is updated before every lookup; if blurview and iv_icon exist but tv_describe does not,
    // the third check breaks out with id equal to R.id.tv_describe, and tv_name is never looked
    // up.
    missingId: {
      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      // Not looked up: the root view is reused as clItem. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the same root object is passed twice, as the
      // root and as clItem.
      return new AdapterChatDetail0Binding((ConstraintLayout) rootView, blurview, clItem, ivIcon,
          tvDescribe, tvName);
    }
    // Resolves the ID left in id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
