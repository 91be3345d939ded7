/*
 * Declares the data-binding class for the adapter_chat_detail_drop_text layout, which exposes a
 * DropEditText and a TextView and carries one bindable ChatDetailAdapter.ChatDetailItem. The class
 * is abstract and setData has no body here, so a concrete subclass decides how the item reaches
 * the views. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID,
 * and the bind overloads end in ViewDataBinding's bind. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivel.aichat.R;
import com.fenvivel.aichat.adaper.ChatDetailAdapter;
import com.fenvivel.base.view.DropEditText;

public abstract class AdapterChatDetailDropTextBinding extends ViewDataBinding {
  @NonNull
  public final DropEditText editContent;

  @NonNull
  public final TextView tvName;

  /**
   * The item that getData reads back; it is null until something assigns it, since nothing shown
   * here sets it.
   */
  @Bindable
  protected ChatDetailAdapter.ChatDetailItem mData;

  protected AdapterChatDetailDropTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DropEditText editContent, TextView tvName) {
    // The base class receives the component, the root view and the local field count before the
    // two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable ChatDetailAdapter.ChatDetailItem data);

  @Nullable
  public ChatDetailAdapter.ChatDetailItem getData() {
    return mData;
  }

  @NonNull
  public static AdapterChatDetailDropTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatDetailDropTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout ID, parent and attach flag to inflateInternal, which inflates the layout
    // and builds the binding in one step; the component overloads are deprecated, and the
    // overloads above them supply the default component.
    return ViewDataBinding.<AdapterChatDetailDropTextBinding>inflateInternal(inflater, R.layout.adapter_chat_detail_drop_text, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterChatDetailDropTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatDetailDropTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout params on the root in the
    // layout file are not applied.
    return ViewDataBinding.<AdapterChatDetailDropTextBinding>inflateInternal(inflater, R.layout.adapter_chat_detail_drop_text, null, false, component);
  }

  public static AdapterChatDetailDropTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterChatDetailDropTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding result to this type; view should be the root of
    // adapter_chat_detail_drop_text, because the lookup uses that layout ID.
    return (AdapterChatDetailDropTextBinding)bind(component, view, R.layout.adapter_chat_detail_drop_text);
  }
}
