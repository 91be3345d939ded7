/*
 * Binds a chat-detail row's plain EditText and name label to a ChatDetailItem, in both directions.
 * setData and changes to the item's content ObservableField set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits and refreshes only the affected views.
 * The inverse listener copies user edits back into the content field, which in turn marks the row
 * for another pass.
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

public class AdapterChatDetailTextBindingImpl extends AdapterChatDetailTextBinding {

    /**
     * With neither included layouts nor id-only views, every bound view comes from the layout's
     * tags.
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

    public AdapterChatDetailTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are expected: index 0 is the root LinearLayout, 1 the name TextView
        // and 2 the EditText, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterChatDetailTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared here, matching local id 0 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are matched, so they carry no binding markers
        // afterwards.
        this.editContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Requests the first pass, which sets both texts and adds the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 replaces the all-ones start value; this bit alone satisfies
                // every mask tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or 0x4, means the views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so a caller setting variables generically learns this
        // layout ignores it.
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
            // Bit 0x2 records a new item; executeBindings then rereads both the content and the
            // field name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the slot that updateRegistration filled with data.content.
                return onChangeDataContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataContent(androidx.databinding.ObservableField<java.lang.String> DataContent, int fieldId) {
        // Only BR._all, the value change sent by ObservableField.set, marks the row dirty.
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
            // Taking the flags and zeroing them in one locked step keeps a concurrent setData from
            // being lost.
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
                // Re-pointing slot 0 at the current content field stops a recycled row from
                // reacting to its old item; passing null removes the listener.
                updateRegistration(0, dataContent);


                if (dataContent != null) {
                    // read data.content.get()
                    dataContentGet = dataContent.get();
                }
            // Example: when only content changed the flags are 0x1, so this block is skipped and
            // getData is not called.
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

            // Runs for any of the three bits; a null item leaves dataContentGet null and empties
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editContent, dataContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is tied to 0x4 only, so setData alone never adds a second one.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the item or its data is null, the label is given null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataDataFieldName);
        }
    }
    /**
     * Fires after the user edits the field; the text goes into data.content only when both the
     * item and its content exist.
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




                    // The set notifies onChangeDataContent, so bit 0x1 is marked and the field is
                    // written again with the same string.
                    dataContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
