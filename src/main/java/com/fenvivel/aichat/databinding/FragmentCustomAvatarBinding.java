/*
 * Binds the fragment_custom_avatar layout, whose root is a LinearLayout, to five typed child
 * views. inflate creates the root without attaching it, optionally adds it to the given parent,
 * and passes it to bind. bind resolves the children in a fixed order and either returns a filled
 * instance or throws for the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class FragmentCustomAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final RecyclerView rvCustomAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Private, so every instance comes from bind after all five views were found. This is why the
   * fields can be declared NonNull.
   */
  private FragmentCustomAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOpenVip, @NonNull RecyclerView rvCustomAvatar,
      @NonNull TextView tvUsername, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOpenVip = ivOpenVip;
    this.rvCustomAvatar = rvCustomAvatar;
    this.tvUsername = tvUsername;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_avatar, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This layout's ID is iv_open_Vip. FragmentMyBinding fills a field of the same name from
      // iv_openVip, so the two are separate resources.
      id = R.id.iv_open_Vip;
      ImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.rv_custom_avatar;
      RecyclerView rvCustomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomAvatar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      return new FragmentCustomAvatarBinding((LinearLayout) rootView, ivIcon, ivOpenVip,
          rvCustomAvatar, tvUsername, tvVipTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a layout
    // lacking tv_vipTime yields a message ending in id/tv_vipTime. The failure is thrown as a
    // NullPointerException; null is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
