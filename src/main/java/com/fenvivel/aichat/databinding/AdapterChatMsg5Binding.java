/*
 * Wraps an adapter_chat_msg_5 view tree in typed references: the root, which doubles as clItem,
 * and tv_msg. inflate builds the tree and passes it to bind, which casts the root and throws if
 * tv_msg is absent. A returned binding therefore always holds all three views.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

/**
 * View references for adapter_chat_msg_5. Only tv_msg is looked up.
 */
public final class AdapterChatMsg5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it needs no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvMsg;

  private AdapterChatMsg5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsg5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatMsg5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get its layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.adapter_chat_msg_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsg5Binding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here, before tv_msg is
    // looked up.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    int id = R.id.tv_msg;
    TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
      // The exception message carries the resource name of tv_msg.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterChatMsg5Binding((ConstraintLayout) rootView, clItem, tvMsg);
  }
}
