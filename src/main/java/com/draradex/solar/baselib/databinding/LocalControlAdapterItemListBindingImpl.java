/*
 * Binds the item list layout with no variables and no observed fields. It only finds the
 * RecyclerView by id and hands it to the abstract binding. Every setVariable call is refused, and
 * executeBindings has nothing to write beyond clearing mDirtyFlags.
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
 * Binding of local_control_adapter_item_list: the views are found by id; the root carries the layout tag.
 */
public class LocalControlAdapterItemListBindingImpl extends LocalControlAdapterItemListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listItems, 1);
    }

    private long mDirtyFlags = -1L;

    public LocalControlAdapterItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, one above the largest index, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LocalControlAdapterItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed; slot 1 is the RecyclerView
        // mapped above.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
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
        // Returns false for every id, since the layout declares no variables; callers can use the
        // result to tell the value was ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }
}
