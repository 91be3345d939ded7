/*
 * Binds the adapter_avatar layout, whose root is a LinearLayout, to an image view and two text
 * views found under it. The inflate overloads build the layout and forward to bind. bind looks up
 * the children by ID in order and throws on the first one that is absent, naming it by resource
 * name. The root is exposed twice, once through getRoot and once as llItem.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class AdapterAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdapterAvatar;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAvName;

  @NonNull
  public final TextView tvYongjiu;

  private AdapterAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdapterAvatar,
      @NonNull LinearLayout llItem, @NonNull TextView tvAvName, @NonNull TextView tvYongjiu) {
    this.rootView = rootView;
    this.ivAdapterAvatar = ivAdapterAvatar;
    this.llItem = llItem;
    this.tvAvName = tvAvName;
    this.tvYongjiu = tvYongjiu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAvatarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_adapter_avatar;
      ImageView ivAdapterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAvatar == null) {
        break missingId;
      }

      // llItem is the root itself rather than a lookup, so it needs no null check. The cast throws
      // a ClassCastException if the root is not a LinearLayout; that happens after the
      // iv_adapter_avatar check and before the text views are looked up.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_avName;
      TextView tvAvName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvName == null) {
        break missingId;
      }

      id = R.id.tv_yongjiu;
      TextView tvYongjiu = ViewBindings.findChildViewById(rootView, id);
      if (tvYongjiu == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView is passed both as the root and,
      // through llItem, as a named field.
      return new AdapterAvatarBinding((LinearLayout) rootView, ivAdapterAvatar, llItem, tvAvName,
          tvYongjiu);
    }
    // id still holds the ID of the lookup that failed, for instance R.id.tv_yongjiu when only that
    // view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
