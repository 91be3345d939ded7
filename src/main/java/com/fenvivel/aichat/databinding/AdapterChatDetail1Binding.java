/*
 * Binds the adapter_chat_detail_1 layout, a ConstraintLayout root that holds a ShapeBlurView, a
 * GridLayout, four image views and two text views. The inflate overloads build the layout and pass
 * its root to bind. bind looks up blurview, gl_icon, gl_icon0 to gl_icon3, tv_describe and tv_name
 * in that order and throws on the first one that is absent. clItem is the root itself rather than
 * a separate view.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

import net.center.blurview.ShapeBlurView;

public final class AdapterChatDetail1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * The grid found by gl_icon; glIcon0 to glIcon3 are found separately from the root, so this code
   * does not check that they sit inside the grid.
   */
  @NonNull
  public final GridLayout glIcon;

  @NonNull
  public final ImageView glIcon0;

  @NonNull
  public final ImageView glIcon1;

  @NonNull
  public final ImageView glIcon2;

  @NonNull
  public final ImageView glIcon3;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private AdapterChatDetail1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull ConstraintLayout clItem,
      @NonNull GridLayout glIcon, @NonNull ImageView glIcon0, @NonNull ImageView glIcon1,
      @NonNull ImageView glIcon2, @NonNull ImageView glIcon3, @NonNull TextView tvDescribe,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.clItem = clItem;
    this.glIcon = glIcon;
    this.glIcon0 = glIcon0;
    this.glIcon1 = glIcon1;
    this.glIcon2 = glIcon2;
    this.glIcon3 = glIcon3;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root; with attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.adapter_chat_detail_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatDetail1Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves the missing view's ID in id; for example, if
    // gl_icon2 is absent, id ends as R.id.gl_icon2, and gl_icon3, tv_describe and tv_name are
    // never looked up.
    missingId: {
      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      // The root doubles as clItem; the cast throws a ClassCastException if the root is not a
      // ConstraintLayout, and it runs right after the blurview check succeeds.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.gl_icon;
      GridLayout glIcon = ViewBindings.findChildViewById(rootView, id);
      if (glIcon == null) {
        break missingId;
      }

      // The four icon lookups run in index order, 0 to 3, so the error message reports the
      // lowest-numbered icon that is missing.
      id = R.id.gl_icon0;
      ImageView glIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (glIcon0 == null) {
        break missingId;
      }

      id = R.id.gl_icon1;
      ImageView glIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (glIcon1 == null) {
        break missingId;
      }

      id = R.id.gl_icon2;
      ImageView glIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (glIcon2 == null) {
        break missingId;
      }

      id = R.id.gl_icon3;
      ImageView glIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (glIcon3 == null) {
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

      // Reached only when all eight lookups succeed; rootView is passed both as the root and as
      // clItem.
      return new AdapterChatDetail1Binding((ConstraintLayout) rootView, blurview, clItem, glIcon,
          glIcon0, glIcon1, glIcon2, glIcon3, tvDescribe, tvName);
    }
    // Turns the ID left in id into its resource name for the message, so a missing view is
    // reported by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
