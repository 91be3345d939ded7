/*
 * Binds the fragment_select_avatar layout, a ConstraintLayout root with thirteen required views
 * including a CoverFlowView, to typed public fields. inflate builds the tree without attaching it,
 * adds it to the parent only when asked, and always finishes in bind. bind looks the views up in a
 * fixed order. It either returns a complete instance or throws a NullPointerException naming the
 * first ID it could not find, so a binding never exists with an unresolved view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;
import com.fenvivel.base.view.CoverFlowView;

public final class FragmentSelectAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CoverFlowView, so the view with ID coverFlow must be of that class. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CoverFlowView coverFlow;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSelectIndex;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Fourteen parameters, in the same order as bind's lookups. Several share a type, so a
   * reordering mistake would compile and silently swap views.
   */
  private FragmentSelectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverFlowView coverFlow, @NonNull ImageView ivLeft, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRight, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSelectIndex, @NonNull LinearLayout llTag,
      @NonNull TextView tvContent, @NonNull TextView tvJump, @NonNull TextView tvName,
      @NonNull TextView tvNext, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.coverFlow = coverFlow;
    this.ivLeft = ivLeft;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.llMain = llMain;
    this.llSelectIndex = llSelectIndex;
    this.llTag = llTag;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. Use the three-argument form
    // when layout params from a container matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts. Attaching, if requested,
    // happens right after with addView.
    View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call with id still set to the ID
    // just searched.
    missingId: {
      id = R.id.coverFlow;
      CoverFlowView coverFlow = ViewBindings.findChildViewById(rootView, id);
      if (coverFlow == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_select_index;
      LinearLayout llSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (llSelectIndex == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // FragmentChatMsgShareBinding also uses the ID tv_name. The lookups here only search under
      // this root, so the two layouts do not clash.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSelectAvatarBinding((ConstraintLayout) rootView, coverFlow, ivLeft, ivLogo,
          ivRight, llMain, llSelectIndex, llTag, tvContent, tvJump, tvName, tvNext, tvTip1,
          tvTip2);
    }
    // Example: if tv_tip1 is missing, the eleven views before it were found and tv_tip2 is never
    // searched. The message ends with id/tv_tip1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
