/*
 * Binds the fragment_my layout, a LinearLayout root with nine required child views, to public
 * final fields. inflate creates the root, optionally adds it to a parent, and hands it to bind.
 * bind looks the children up by ID and either returns an instance or throws for the first missing
 * one. A binding only holds references; it sets no listeners or text.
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

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind's cast makes that root type a requirement of the
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final LinearLayout llDhm;

  @NonNull
  public final LinearLayout llLxkf;

  @NonNull
  public final LinearLayout llSytk;

  @NonNull
  public final LinearLayout llYszc;

  @NonNull
  public final TextView tvPersion;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Only bind calls this, after checking each argument for null, so the fields are never null once
   * an instance exists.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOpenVip, @NonNull LinearLayout llDhm, @NonNull LinearLayout llLxkf,
      @NonNull LinearLayout llSytk, @NonNull LinearLayout llYszc, @NonNull TextView tvPersion,
      @NonNull TextView tvUsername, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOpenVip = ivOpenVip;
    this.llDhm = llDhm;
    this.llLxkf = llLxkf;
    this.llSytk = llSytk;
    this.llYszc = llYszc;
    this.tvPersion = tvPersion;
    this.tvUsername = tvUsername;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When true, parent must not be null, since addView is called on it. The one-argument overload
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Resolved from iv_openVip. The custom avatar binding reads its ivOpenVip from a different
      // ID, iv_open_Vip.
      id = R.id.iv_openVip;
      ImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.ll_dhm;
      LinearLayout llDhm = ViewBindings.findChildViewById(rootView, id);
      if (llDhm == null) {
        break missingId;
      }

      id = R.id.ll_lxkf;
      LinearLayout llLxkf = ViewBindings.findChildViewById(rootView, id);
      if (llLxkf == null) {
        break missingId;
      }

      id = R.id.ll_sytk;
      LinearLayout llSytk = ViewBindings.findChildViewById(rootView, id);
      if (llSytk == null) {
        break missingId;
      }

      id = R.id.ll_yszc;
      LinearLayout llYszc = ViewBindings.findChildViewById(rootView, id);
      if (llYszc == null) {
        break missingId;
      }

      id = R.id.tv_persion;
      TextView tvPersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPersion == null) {
        break missingId;
      }

      // FragmentCustomAvatarBinding also looks up tv_username and tv_vipTime. Each binding
      // resolves them only under its own root.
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

      return new FragmentMyBinding((LinearLayout) rootView, ivIcon, ivOpenVip, llDhm, llLxkf, llSytk,
          llYszc, tvPersion, tvUsername, tvVipTime);
    }
    // For a layout missing ll_sytk, id still holds R.id.ll_sytk here. The exception text becomes
    // the prefix followed by that resource's name, ending in id/ll_sytk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
