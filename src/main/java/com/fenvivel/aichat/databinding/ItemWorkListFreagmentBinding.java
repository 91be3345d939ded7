/*
 * Binds the item_work_list_freagment layout, whose LinearLayout root is also exposed as llItem,
 * with a TextView tv_name and a plain View view_0 below it. bind casts the root, finds the two
 * children and builds the holder. A missing child throws with its resource name.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivel.aichat.R;

public final class ItemWorkListFreagmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view0;

  private ItemWorkListFreagmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvName, @NonNull View view0) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvName = tvName;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkListFreagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkListFreagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires; attaching is done separately.
    View root = inflater.inflate(R.layout.item_work_list_freagment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkListFreagmentBinding bind(@NonNull View rootView) {
    // There is no lookup for llItem: the root is cast directly, so a non-LinearLayout root throws
    // ClassCastException before the children are searched.
    LinearLayout llItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_0;
      // Declared as View, so any widget type with this ID is accepted.
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      return new ItemWorkListFreagmentBinding((LinearLayout) rootView, llItem, tvName, view0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
