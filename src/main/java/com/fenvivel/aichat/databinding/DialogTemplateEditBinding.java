/*
 * Holds typed references to the views of the dialog_template_edit layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the hierarchy and end in bind, and a
 * caller with an already inflated root can call bind directly. bind resolves the four child ids in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. Otherwise
 * it hands every view to the private constructor, so each public field is non-null and fixed for
 * the life of the object.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

import net.center.blurview.ShapeBlurView;

public final class DialogTemplateEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurviewDialogTemplateEdit;

  @NonNull
  public final LinearLayout llDialogTemplateEdit;

  @NonNull
  public final TextView tvClearDialogTemplateEdit;

  @NonNull
  public final EditText tvContentDialogTemplateEdit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for
   * presence.
   */
  private DialogTemplateEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurviewDialogTemplateEdit,
      @NonNull LinearLayout llDialogTemplateEdit, @NonNull TextView tvClearDialogTemplateEdit,
      @NonNull EditText tvContentDialogTemplateEdit) {
    this.rootView = rootView;
    this.blurviewDialogTemplateEdit = blurviewDialogTemplateEdit;
    this.llDialogTemplateEdit = llDialogTemplateEdit;
    this.tvClearDialogTemplateEdit = tvClearDialogTemplateEdit;
    this.tvContentDialogTemplateEdit = tvContentDialogTemplateEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params, and the view is
    // added by hand below. When attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_template_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break the id still names the view that
    // was not found. For example, if only the EditText is absent, id is
    // tv_content_dialog_template_edit when control reaches the throw.
    missingId: {
      id = R.id.blurview_dialog_template_edit;
      ShapeBlurView blurviewDialogTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (blurviewDialogTemplateEdit == null) {
        break missingId;
      }

      id = R.id.ll_dialog_template_edit;
      LinearLayout llDialogTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTemplateEdit == null) {
        break missingId;
      }

      id = R.id.tv_clear_dialog_template_edit;
      TextView tvClearDialogTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvClearDialogTemplateEdit == null) {
        break missingId;
      }

      id = R.id.tv_content_dialog_template_edit;
      EditText tvContentDialogTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDialogTemplateEdit == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, and this happens only after all four children were found.
      return new DialogTemplateEditBinding((ConstraintLayout) rootView,
          blurviewDialogTemplateEdit, llDialogTemplateEdit, tvClearDialogTemplateEdit,
          tvContentDialogTemplateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
