/*
 * Binds the custom-avatar editor layout to typed fields. inflate creates the view tree from
 * activity_custom_avatar and passes it to bind. bind fetches eleven views under the root (six text
 * inputs, three images and two text views) and stores them with the root. A binding is built only
 * when every one of them is present; otherwise bind throws before any object exists.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for activity_custom_avatar, the custom-avatar editor.
 */
public final class ActivityCustomAvatarBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept typed as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCareer;

  @NonNull
  public final EditText editCharacter;

  @NonNull
  public final EditText editHuiyi;

  @NonNull
  public final EditText editTa2U;

  @NonNull
  public final EditText editTaSex;

  @NonNull
  public final EditText editU2Ta;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChatRobotAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView spinnerVoice;

  @NonNull
  public final TextView tvGenerate;

  /**
   * Private, so the only route to an instance is bind, which guarantees that each argument is
   * non-null.
   */
  private ActivityCustomAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editCareer, @NonNull EditText editCharacter, @NonNull EditText editHuiyi,
      @NonNull EditText editTa2U, @NonNull EditText editTaSex, @NonNull EditText editU2Ta,
      @NonNull ImageView ivBack, @NonNull ImageView ivChatRobotAvatar, @NonNull ImageView ivDelete,
      @NonNull TextView spinnerVoice, @NonNull TextView tvGenerate) {
    this.rootView = rootView;
    this.editCareer = editCareer;
    this.editCharacter = editCharacter;
    this.editHuiyi = editHuiyi;
    this.editTa2U = editTa2U;
    this.editTaSex = editTaSex;
    this.editU2Ta = editU2Ta;
    this.ivBack = ivBack;
    this.ivChatRobotAvatar = ivChatRobotAvatar;
    this.ivDelete = ivDelete;
    this.spinnerVoice = spinnerVoice;
    this.tvGenerate = tvGenerate;
  }

  /**
   * Returns the root stored at construction rather than doing a fresh lookup, so it matches the
   * tree the fields came from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null as the parent means the root's layout_ attributes from the XML are not turned
   * into layout params here.
   */
  @NonNull
  public static ActivityCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_custom_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether the tree came from inflate or from a caller, it gets the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with its ID left in id.
    missingId: {
      // Lookups follow the constructor's argument order, so only the first absent view is
      // reported. If edit_huiyi and iv_delete are both missing, the exception names edit_huiyi,
      // and iv_delete is never looked up.
      id = R.id.edit_career;
      EditText editCareer = ViewBindings.findChildViewById(rootView, id);
      if (editCareer == null) {
        break missingId;
      }

      id = R.id.edit_character;
      EditText editCharacter = ViewBindings.findChildViewById(rootView, id);
      if (editCharacter == null) {
        break missingId;
      }

      id = R.id.edit_huiyi;
      EditText editHuiyi = ViewBindings.findChildViewById(rootView, id);
      if (editHuiyi == null) {
        break missingId;
      }

      id = R.id.edit_Ta2U;
      EditText editTa2U = ViewBindings.findChildViewById(rootView, id);
      if (editTa2U == null) {
        break missingId;
      }

      id = R.id.edit_TaSex;
      EditText editTaSex = ViewBindings.findChildViewById(rootView, id);
      if (editTaSex == null) {
        break missingId;
      }

      id = R.id.edit_U2Ta;
      EditText editU2Ta = ViewBindings.findChildViewById(rootView, id);
      if (editU2Ta == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_robot_avatar;
      ImageView ivChatRobotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRobotAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Each lookup is cast to its field's type on assignment. If spinner_voice were not a
      // TextView, for example, this line would throw ClassCastException instead of breaking out.
      id = R.id.spinner_voice;
      TextView spinnerVoice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVoice == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityCustomAvatarBinding((ConstraintLayout) rootView, editCareer, editCharacter,
          editHuiyi, editTa2U, editTaSex, editU2Ta, ivBack, ivChatRobotAvatar, ivDelete,
          spinnerVoice, tvGenerate);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/edit_huiyi,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
