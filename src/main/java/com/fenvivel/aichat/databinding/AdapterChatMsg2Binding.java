/*
 * Wraps the adapter_chat_msg_2 row, whose ConstraintLayout root serves as both the root and
 * clItem, and which holds a check box and a message text. inflate builds the row and bind looks up
 * the two children by id, throwing with the id of the first one absent.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class AdapterChatMsg2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkMsg;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvMsg;

  private AdapterChatMsg2Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkMsg,
      @NonNull ConstraintLayout clItem, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.checkMsg = checkMsg;
    this.clItem = clItem;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_chat_msg_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsg2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the child that was not found.
    missingId: {
      id = R.id.check_msg;
      CheckBox checkMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkMsg == null) {
        break missingId;
      }

      // clItem is the root itself, so it needs no lookup and cannot be missing.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView and clItem refer to the same view object.
      return new AdapterChatMsg2Binding((ConstraintLayout) rootView, checkMsg, clItem, tvMsg);
    }
    // Example: without check_msg the search stops at once, and the message names check_msg even if
    // tv_msg is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
