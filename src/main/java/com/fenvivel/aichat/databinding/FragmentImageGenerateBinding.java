/*
 * Binds the fragment_image_generate layout to eleven typed views under a ConstraintLayout root,
 * including two DropTextView instances. inflate creates the tree detached, attaches it to the
 * parent only on request, and returns whatever bind builds from the root. bind resolves the views
 * one by one in field order. Its first failed lookup decides the exception message, and no partly
 * filled instance is ever created.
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
import com.fenvivel.base.view.DropTextView;

public final class FragmentImageGenerateBinding implements ViewBinding {
  /**
   * Not a looked-up child: bind casts the view it was given. Callers of bind must therefore pass
   * the layout's root, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTsc;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * findChildViewById's result is assigned here without a visible cast. The view with this ID must
   * actually be a DropTextView, or the assignment fails with ClassCastException at runtime.
   */
  @NonNull
  public final DropTextView spinnerBigMX;

  @NonNull
  public final DropTextView spinnerVae;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvTitle;

  private FragmentImageGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTsc, @NonNull LinearLayout ll0, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull DropTextView spinnerBigMX,
      @NonNull DropTextView spinnerVae, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvGenerate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editTsc = editTsc;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.spinnerBigMX = spinnerBigMX;
    this.spinnerVae = spinnerVae;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGenerate = tvGenerate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which is why attachToParent must be false here; otherwise
    // addView would be called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent, when given, only supplies layout params. The view is added below,
    // so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_image_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so leaving this block early carries the ID that
    // failed. Example: if spinner_vae is absent, the five views before it were found, the five
    // after it are skipped, and the message names spinner_vae.
    missingId: {
      id = R.id.edit_tsc;
      EditText editTsc = ViewBindings.findChildViewById(rootView, id);
      if (editTsc == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.spinner_bigMX;
      DropTextView spinnerBigMX = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBigMX == null) {
        break missingId;
      }

      id = R.id.spinner_vae;
      DropTextView spinnerVae = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVae == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null views, which the NonNull
      // annotations on the fields depend on.
      return new FragmentImageGenerateBinding((ConstraintLayout) rootView, editTsc, ll0, ll1, ll2,
          spinnerBigMX, spinnerVae, tv0, tv1, tv2, tvGenerate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
