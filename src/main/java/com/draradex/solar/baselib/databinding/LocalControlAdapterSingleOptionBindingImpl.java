/*
 * Implements the single choice option row on a CheckedTextView root. setOption and setIsSelect
 * each store a value, set dirty bit 1, notify the matching BR property and request a rebind.
 * executeBindings writes the option text and the checked state from both fields at once. No views
 * are looked up by id and no fields are observed.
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
 * Binding of local_control_adapter_single_option: the views are found by id; the root carries the layout tag.
 */
public class LocalControlAdapterSingleOptionBindingImpl extends LocalControlAdapterSingleOptionBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }

    private long mDirtyFlags = -1L;

    public LocalControlAdapterSingleOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since no id is mapped and the root is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LocalControlAdapterSingleOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Option is matched first here, but the two ids differ, so the order does not change the
        // result.
        if (BR.option == variableId) {
            setOption((com.draradex.solar.baselib.entity.item.OptionRange) variable);
            return true;
        }
        if (BR.isSelect == variableId) {
            setIsSelect((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOption(@Nullable com.draradex.solar.baselib.entity.item.OptionRange option) {
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public void setIsSelect(@Nullable Boolean isSelect) {
        this.mIsSelect = isSelect;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed; changes come only through the two setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        android.widget.CheckedTextView view = (android.widget.CheckedTextView) getRoot();
        // A null option yields null text, which the view shows as empty.
        view.setText(mOption == null ? null : mOption.getValue().getTxt());
        // A null isSelect unboxes to false, leaving the row unchecked.
        view.setChecked(safeUnbox(mIsSelect));
    }
}
