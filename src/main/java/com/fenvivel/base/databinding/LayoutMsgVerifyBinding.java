/*
 * Binds the message-verification layout, rooted in a ConstraintLayout, to typed fields for its
 * phone and code inputs, privacy checkbox and text, close icon and action texts. inflate creates
 * the view tree, and bind looks up the eight child views by id. bind either returns a binding
 * holding all of them or throws when one is missing.
 */
package com.fenvivel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.base.R;

public final class LayoutMsgVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkPrivacyTips;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyTips;

  /**
   * Only bind calls this, and only after every view was found, so each field is non-null for the
   * binding's lifetime.
   */
  private LayoutMsgVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkPrivacyTips, @NonNull EditText editCode, @NonNull EditText editPhone,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPrivacy, @NonNull TextView tvGetCode,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.checkPrivacyTips = checkPrivacyTips;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.ivClose = ivClose;
    this.llPrivacy = llPrivacy;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build the root's layout params, while the
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.layout_msg_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is named
    // even if several are absent; id always holds the id just searched.
    missingId: {
      id = R.id.check_privacy_tips;
      CheckBox checkPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacyTips == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when every
      // child was found.
      return new LayoutMsgVerifyBinding((ConstraintLayout) rootView, checkPrivacyTips, editCode,
          editPhone, ivClose, llPrivacy, tvGetCode, tvLogin, tvPrivacyTips);
    }
    // getResourceName gives the full resource name of the id, so the message points to the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
