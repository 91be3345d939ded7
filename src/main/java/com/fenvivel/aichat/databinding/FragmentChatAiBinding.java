/*
 * Collects the 29 child views of the fragment_chat_ai layout, plus its ConstraintLayout root, into
 * one object so fragment code can use them by field. Inflation goes through inflate, which always
 * delegates to bind. bind looks up each id under the root once, in declaration order, and aborts
 * at the first gap with a NullPointerException naming that id. Because the constructor is private
 * and only bind calls it, every field is non-null and keeps pointing at the same view for as long
 * as the binding is held, even if the hierarchy later changes.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class FragmentChatAiBinding implements ViewBinding {
  /**
   * The view passed to bind, held as the ConstraintLayout it was cast to and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MotionLayout rather than the plain ConstraintLayout it extends, so callers get
   * MotionLayout's API without a cast. A cl_toolbar view of the base type would fail bind with a
   * ClassCastException.
   */
  @NonNull
  public final MotionLayout clToolbar;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flChatEditInput;

  @NonNull
  public final FrameLayout flChatRobotAvatarVideo;

  @NonNull
  public final FrameLayout flRvTop;

  @NonNull
  public final FrameLayout flToolbarBg;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivChatAi;

  @NonNull
  public final ImageView ivChatClear;

  @NonNull
  public final ImageView ivChatRobotAvatar;

  @NonNull
  public final ImageView ivChatToolbarChangeAvtar;

  @NonNull
  public final ImageView ivChatToolbarRetract;

  @NonNull
  public final ImageView ivChatToolbarVoiceEnable;

  @NonNull
  public final ImageView ivChatVip;

  @NonNull
  public final ImageView ivGif2video;

  @NonNull
  public final ImageView ivQhAvtar;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llToolbarExpend;

  /**
   * bind attaches no adapter, so until a caller sets one this list shows nothing.
   */
  @NonNull
  public final RecyclerView rvCustomAvatar;

  /**
   * A Space is looked up like any other child, so the layout must give it the space_top id or bind
   * fails.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvChatClear;

  @NonNull
  public final TextView tvChatRobotName;

  @NonNull
  public final TextView tvChatToolbarChangeAvtar;

  @NonNull
  public final TextView tvChatToolbarRetract;

  @NonNull
  public final TextView tvChatToolbarVoiceEnable;

  @NonNull
  public final TextView tvCustomName;

  /**
   * Only the reference is captured; bind sets no video source and starts no playback.
   */
  @NonNull
  public final VideoView videoViewAvatar;

  /**
   * Declared as plain View, so any widget type carrying view_top_space satisfies bind.
   */
  @NonNull
  public final View viewTopSpace;

  /**
   * Stores the checked views unchanged. The argument order must match the return in bind: seven
   * FrameLayouts, nine ImageViews and six TextViews share types, so a swap would still compile and
   * quietly bind the wrong views.
   */
  private FragmentChatAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotionLayout clToolbar, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flChatEditInput, @NonNull FrameLayout flChatRobotAvatarVideo,
      @NonNull FrameLayout flRvTop, @NonNull FrameLayout flToolbarBg, @NonNull FrameLayout flTop,
      @NonNull ImageView ivChatAi, @NonNull ImageView ivChatClear,
      @NonNull ImageView ivChatRobotAvatar, @NonNull ImageView ivChatToolbarChangeAvtar,
      @NonNull ImageView ivChatToolbarRetract, @NonNull ImageView ivChatToolbarVoiceEnable,
      @NonNull ImageView ivChatVip, @NonNull ImageView ivGif2video, @NonNull ImageView ivQhAvtar,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llToolbar,
      @NonNull LinearLayout llToolbarExpend, @NonNull RecyclerView rvCustomAvatar,
      @NonNull Space spaceTop, @NonNull TextView tvChatClear, @NonNull TextView tvChatRobotName,
      @NonNull TextView tvChatToolbarChangeAvtar, @NonNull TextView tvChatToolbarRetract,
      @NonNull TextView tvChatToolbarVoiceEnable, @NonNull TextView tvCustomName,
      @NonNull VideoView videoViewAvatar, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.flChat = flChat;
    this.flChatEditInput = flChatEditInput;
    this.flChatRobotAvatarVideo = flChatRobotAvatarVideo;
    this.flRvTop = flRvTop;
    this.flToolbarBg = flToolbarBg;
    this.flTop = flTop;
    this.ivChatAi = ivChatAi;
    this.ivChatClear = ivChatClear;
    this.ivChatRobotAvatar = ivChatRobotAvatar;
    this.ivChatToolbarChangeAvtar = ivChatToolbarChangeAvtar;
    this.ivChatToolbarRetract = ivChatToolbarRetract;
    this.ivChatToolbarVoiceEnable = ivChatToolbarVoiceEnable;
    this.ivChatVip = ivChatVip;
    this.ivGif2video = ivGif2video;
    this.ivQhAvtar = ivQhAvtar;
    this.llCustom = llCustom;
    this.llToolbar = llToolbar;
    this.llToolbarExpend = llToolbarExpend;
    this.rvCustomAvatar = rvCustomAvatar;
    this.spaceTop = spaceTop;
    this.tvChatClear = tvChatClear;
    this.tvChatRobotName = tvChatRobotName;
    this.tvChatToolbarChangeAvtar = tvChatToolbarChangeAvtar;
    this.tvChatToolbarRetract = tvChatToolbarRetract;
    this.tvChatToolbarVoiceEnable = tvChatToolbarVoiceEnable;
    this.tvCustomName = tvCustomName;
    this.videoViewAvatar = videoViewAvatar;
    this.viewTopSpace = viewTopSpace;
  }

  /**
   * Narrows the View return declared by ViewBinding to ConstraintLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately below
    // so that bind always receives the layout's own root, not the parent that inflate would return
    // if attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_chat_ai, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout edit that drops or retypes a listed id breaks inflation
    // here at runtime, not at compile time.
    return bind(root);
  }

  @NonNull
  public static FragmentChatAiBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below and skips the return, so
    // only a fully resolved set of 29 views reaches the constructor.
    missingId: {
      // id is assigned before each lookup, so it always holds the id being checked. After a break
      // it names the first missing view in this order.
      id = R.id.cl_toolbar;
      MotionLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      // Checks run strictly in sequence. If both fl_chat and iv_chat_vip were absent, the walk
      // stops at fl_chat, and the message names only that one.
      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_chat_edit_input;
      FrameLayout flChatEditInput = ViewBindings.findChildViewById(rootView, id);
      if (flChatEditInput == null) {
        break missingId;
      }

      id = R.id.fl_chat_robot_avatar_video;
      FrameLayout flChatRobotAvatarVideo = ViewBindings.findChildViewById(rootView, id);
      if (flChatRobotAvatarVideo == null) {
        break missingId;
      }

      id = R.id.fl_rv_top;
      FrameLayout flRvTop = ViewBindings.findChildViewById(rootView, id);
      if (flRvTop == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_bg;
      FrameLayout flToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarBg == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // This begins the nine ImageView lookups; each passes for an ImageView or any subclass of
      // it.
      id = R.id.iv_chat_ai;
      ImageView ivChatAi = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAi == null) {
        break missingId;
      }

      id = R.id.iv_chat_clear;
      ImageView ivChatClear = ViewBindings.findChildViewById(rootView, id);
      if (ivChatClear == null) {
        break missingId;
      }

      id = R.id.iv_chat_robot_avatar;
      ImageView ivChatRobotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRobotAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat_toolbar_change_avtar;
      ImageView ivChatToolbarChangeAvtar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatToolbarChangeAvtar == null) {
        break missingId;
      }

      id = R.id.iv_chat_toolbar_retract;
      ImageView ivChatToolbarRetract = ViewBindings.findChildViewById(rootView, id);
      if (ivChatToolbarRetract == null) {
        break missingId;
      }

      id = R.id.iv_chat_toolbar_voice_enable;
      ImageView ivChatToolbarVoiceEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivChatToolbarVoiceEnable == null) {
        break missingId;
      }

      id = R.id.iv_chat_vip;
      ImageView ivChatVip = ViewBindings.findChildViewById(rootView, id);
      if (ivChatVip == null) {
        break missingId;
      }

      id = R.id.iv_gif2video;
      ImageView ivGif2video = ViewBindings.findChildViewById(rootView, id);
      if (ivGif2video == null) {
        break missingId;
      }

      id = R.id.iv_qh_avtar;
      ImageView ivQhAvtar = ViewBindings.findChildViewById(rootView, id);
      if (ivQhAvtar == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_expend;
      LinearLayout llToolbarExpend = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarExpend == null) {
        break missingId;
      }

      id = R.id.rv_custom_avatar;
      // A view here that is not a RecyclerView fails the assignment with a ClassCastException
      // instead of breaking out, because the lookup's result type is taken from this variable.
      RecyclerView rvCustomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomAvatar == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_chat_clear;
      TextView tvChatClear = ViewBindings.findChildViewById(rootView, id);
      if (tvChatClear == null) {
        break missingId;
      }

      id = R.id.tv_chat_robot_name;
      TextView tvChatRobotName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRobotName == null) {
        break missingId;
      }

      id = R.id.tv_chat_toolbar_change_avtar;
      TextView tvChatToolbarChangeAvtar = ViewBindings.findChildViewById(rootView, id);
      if (tvChatToolbarChangeAvtar == null) {
        break missingId;
      }

      id = R.id.tv_chat_toolbar_retract;
      TextView tvChatToolbarRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvChatToolbarRetract == null) {
        break missingId;
      }

      id = R.id.tv_chat_toolbar_voice_enable;
      TextView tvChatToolbarVoiceEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvChatToolbarVoiceEnable == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.videoView_avatar;
      VideoView videoViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoViewAvatar == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      // Any View matches here, so this step can fail only on absence, never on type.
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root cast is reached only after every child is found. A root of the wrong type
      // therefore surfaces as a ClassCastException only when the layout is otherwise complete.
      return new FragmentChatAiBinding((ConstraintLayout) rootView, clToolbar, flChat,
          flChatEditInput, flChatRobotAvatarVideo, flRvTop, flToolbarBg, flTop, ivChatAi, ivChatClear,
          ivChatRobotAvatar, ivChatToolbarChangeAvtar, ivChatToolbarRetract,
          ivChatToolbarVoiceEnable, ivChatVip, ivGif2video, ivQhAvtar, llCustom, llToolbar,
          llToolbarExpend, rvCustomAvatar, spaceTop, tvChatClear, tvChatRobotName,
          tvChatToolbarChangeAvtar, tvChatToolbarRetract, tvChatToolbarVoiceEnable, tvCustomName,
          videoViewAvatar, viewTopSpace);
    }
    // getResourceName turns the int back into package:type/entry form. With view_top_space absent,
    // the message ends in :id/view_top_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return honest: no partial
    // binding ever leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
