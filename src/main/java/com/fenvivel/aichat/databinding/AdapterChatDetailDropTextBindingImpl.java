/*
 * Keeps a chat-detail row in step with a ChatDetailItem. The item's observable content fills the
 * editable DropEditText, and its data's field name fills tvName. setData and content changes set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Text the user types flows back through
 * editContentandroidTextAttrChanged into the same ObservableField, so the field is bound both
 * ways.
 */
package com.fenvivel.aichat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import com.fenvivel.aichat.BR;

public class AdapterChatDetailDropTextBindingImpl extends AdapterChatDetailDropTextBinding {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings collects only
     * the tagged views of this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterChatDetailDropTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 3 tagged views, filling bindings[0] with the root layout,
        // [1] with the name label and [2] with the edit field, which is the order the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterChatDetailDropTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; it must match the single local id 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenvivel.base.view.DropEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers once each view has been matched to its
        // field.
        this.editContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the first rebind, which is also the pass that installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind; it also passes the 0x7 and 0x6 tests in
                // executeBindings, so every view is set again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data returns false, telling the caller this layout has no such
        // variable.
        if (BR.data == variableId) {
            setData((com.fenvivel.aichat.adaper.ChatDetailAdapter.ChatDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.fenvivel.aichat.adaper.ChatDetailAdapter.ChatDetailItem Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 marks the item itself as replaced: both views are refreshed, but the watcher is
            // not installed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the content ObservableField registered in executeBindings.
                return onChangeDataContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataContent(androidx.databinding.ObservableField<java.lang.String> DataContent, int fieldId) {
        // Only a whole-value change sets bit 0x1; any other field id is ignored and returns false,
        // so no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvivel.aichat.adaper.ChatDetailAdapter.ChatDetailItem data = mData;
        java.lang.String dataContentGet = null;
        java.lang.String dataDataFieldName = null;
        androidx.databinding.ObservableField<java.lang.String> dataContent = null;
        com.fenvivel.base.bean.ChatDetail dataData = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                }
                // Moves the watch on local field 0 to the current item's content, so the previous
                // item's field stops triggering rebinds; a null content drops the watch.
                updateRegistration(0, dataContent);


                if (dataContent != null) {
                    // read data.content.get()
                    dataContentGet = dataContent.get();
                }
            // Example: a content change sets only 0x1, and 0x1 & 0x6 is 0, so the field name is
            // not read and tvName keeps its text.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (data != null) {
                        // read data.data
                        dataData = data.getData();
                    }


                    if (dataData != null) {
                        // read data.data.fieldName
                        dataDataFieldName = dataData.getFieldName();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the item or its content is null, dataContentGet stays null and the field is
            // emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editContent, dataContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind (bit 0x4) adds the watcher, so it is attached once and not on
            // every item change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataDataFieldName);
        }
    }
    /**
     * Runs on user edits: it reads editContent's text and stores it in data.content, and does
     * nothing when the item or its content is null.
     */
    private  InverseBindingListener editContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.content.get()
            //         is data.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editContent);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.content != null
            boolean dataContentJavaLangObjectNull = false;
            // data.content
            androidx.databinding.ObservableField<java.lang.String> dataContent = null;
            // data
            com.fenvivel.aichat.adaper.ChatDetailAdapter.ChatDetailItem data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataContent = data.getContent();

                dataContentJavaLangObjectNull = (dataContent) != (null);
                if (dataContentJavaLangObjectNull) {




                    // This set fires onChangeDataContent, which marks 0x1 and leads to a rebind
                    // that writes the same string back to the field.
                    dataContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
