/*
 * Binds the item_vip_text layout, a LinearLayout root with four required TextViews for the tv_vip_
 * IDs. The root doubles as the llItem field, so llItem and getRoot return the same object. Both
 * inflate overloads funnel into bind, which casts the root, finds the four children in order and
 * builds the holder. A missing child throws a NullPointerException carrying its resource name.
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

public final class ItemVipTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvVipMoney;

  @NonNull
  public final TextView tvVipMoneyDay;

  @NonNull
  public final TextView tvVipMoneyNo;

  @NonNull
  public final TextView tvVipTime;

  private ItemVipTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvVipMoney, @NonNull TextView tvVipMoneyDay,
      @NonNull TextView tvVipMoneyNo, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvVipMoney = tvVipMoney;
    this.tvVipMoneyDay = tvVipMoneyDay;
    this.tvVipMoneyNo = tvVipMoneyNo;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTextBinding bind(@NonNull View rootView) {
    // llItem is taken from the root itself rather than looked up. Because this cast runs before
    // any child search, a root that is not a LinearLayout throws ClassCastException immediately.
    LinearLayout llItem = (LinearLayout) rootView;

    int id;
    // Order is money, moneyDay, moneyNo, time. For example, a missing tv_vip_moneyNo leaves id at
    // that value after two successful lookups.
    missingId: {
      id = R.id.tv_vip_money;
      TextView tvVipMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMoney == null) {
        break missingId;
      }

      id = R.id.tv_vip_moneyDay;
      TextView tvVipMoneyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMoneyDay == null) {
        break missingId;
      }

      id = R.id.tv_vip_moneyNo;
      TextView tvVipMoneyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMoneyNo == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as llItem.
      return new ItemVipTextBinding((LinearLayout) rootView, llItem, tvVipMoney, tvVipMoneyDay,
          tvVipMoneyNo, tvVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
