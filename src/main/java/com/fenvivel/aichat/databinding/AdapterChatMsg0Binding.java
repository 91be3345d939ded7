/*
 * Wraps the adapter_chat_msg_0 row, a ConstraintLayout holding a check box, a copy image and a
 * message text, and finds each child by id once so callers reach them as fields. inflate builds
 * the row and passes it to bind, which throws on the first absent child.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class AdapterChatMsg0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkMsg;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvMsg;

  private AdapterChatMsg0Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkMsg,
      @NonNull ImageView ivCopy, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.checkMsg = checkMsg;
    this.ivCopy = ivCopy;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsg0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsg0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attach set to false so bind works on the row itself, then added to
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.adapter_chat_msg_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsg0Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found.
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

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new AdapterChatMsg0Binding((ConstraintLayout) rootView, checkMsg, ivCopy, tvMsg);
    }
    // Example: if tv_msg is absent, the first two lookups succeed, id holds R.id.tv_msg and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
