/*
 * Binds a layout whose root is a TextView to a single String variable. setValue stores the value,
 * marks bit 1 dirty and requests a rebind. executeBindings then writes the value as the root's
 * text. No child view is looked up by id and nothing is observed.
 */
package com.draradex.solar.baselib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draradex.solar.baselib.BR;
import com.draradex.solar.baselib.R;

/**
 * Binding of local_control_adapter_item_value: the views are found by id; the root carries the layout tag.
 */
public class LocalControlAdapterItemValueBindingImpl extends LocalControlAdapterItemValueBinding {

    /**
     * Left empty because the only view used is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }

    private long mDirtyFlags = -1L;

    public LocalControlAdapterItemValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, as no id is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LocalControlAdapterItemValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.value == variableId) {
            // A non-String value for this id throws ClassCastException here.
            setValue((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, so nothing here triggers a rebind.
        return false;
    }

    /**
     * The cast expects the layout's root to be a TextView; a null value leaves the view with empty
     * text.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ((android.widget.TextView) getRoot()).setText(mValue);
    }
}
