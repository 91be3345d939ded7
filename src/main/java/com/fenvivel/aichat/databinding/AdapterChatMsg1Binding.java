/*
 * Wraps the adapter_chat_msg_1 row, a ConstraintLayout with a check box, a message text and a
 * LinearLayout of action images, so callers reach each child as a field. inflate creates the row
 * and hands it to bind, which looks up all nine children by id in a fixed order. The first child
 * not found ends the search with a NullPointerException naming its id.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class AdapterChatMsg1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkMsg;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llListAction;

  @NonNull
  public final TextView tvMsg;

  /**
   * Every argument comes from bind's successful lookups, so no field is null.
   */
  private AdapterChatMsg1Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkMsg,
      @NonNull ImageView ivCopy, @NonNull ImageView ivExpand, @NonNull ImageView ivMore,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivShare, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llListAction, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.checkMsg = checkMsg;
    this.ivCopy = ivCopy;
    this.ivExpand = ivExpand;
    this.ivMore = ivMore;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.ivVoice = ivVoice;
    this.llListAction = llListAction;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so bind searches the row itself; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_chat_msg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsg1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving the block with break keeps the id that failed.
    missingId: {
      id = R.id.check_msg;
      CheckBox checkMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkMsg == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are absent; here check_msg
      // and iv_copy are tried before iv_expand.
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_list_action;
      // The action images are looked up from the row root, not from this layout, so the search
      // finds them at any depth below the root.
      LinearLayout llListAction = ViewBindings.findChildViewById(rootView, id);
      if (llListAction == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to ConstraintLayout, which
      // throws for any other layout type.
      return new AdapterChatMsg1Binding((ConstraintLayout) rootView, checkMsg, ivCopy, ivExpand,
          ivMore, ivRefresh, ivShare, ivVoice, llListAction, tvMsg);
    }
    // Example: a row lacking iv_share and iv_voice reports only iv_share, because the search stops
    // at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
