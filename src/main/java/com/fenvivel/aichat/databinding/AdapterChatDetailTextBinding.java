/*
 * Declares the typed holder for the adapter_chat_detail_text layout: an editable field, a name
 * label and the bindable ChatDetailItem that feeds them. The static inflate and bind methods hand
 * the layout id to ViewDataBinding, which builds the concrete binding, while setData is left to
 * that subclass.
 */
package com.fenvivel.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivel.aichat.R;
import com.fenvivel.aichat.adaper.ChatDetailAdapter;

public abstract class AdapterChatDetailTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvName;

  /**
   * Kept here so getData can return it; the subclass assigns it in setData before asking for a
   * rebind.
   */
  @Bindable
  protected ChatDetailAdapter.ChatDetailItem mData;

  protected AdapterChatDetailTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editContent, TextView tvName) {
    // _localFieldCount sizes the table of observed fields that the subclass registers.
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
  public static AdapterChatDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root's layout params are not resolved against
    // any container.
    return ViewDataBinding.<AdapterChatDetailTextBinding>inflateInternal(inflater, R.layout.adapter_chat_detail_text, null, false, component);
  }

  @NonNull
  public static AdapterChatDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged; when attachToRoot is true, the inflated
    // row is added to root.
    return ViewDataBinding.<AdapterChatDetailTextBinding>inflateInternal(inflater, R.layout.adapter_chat_detail_text, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterChatDetailTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatDetailTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from adapter_chat_detail_text.
    return (AdapterChatDetailTextBinding)bind(component, view, R.layout.adapter_chat_detail_text);
  }
}
