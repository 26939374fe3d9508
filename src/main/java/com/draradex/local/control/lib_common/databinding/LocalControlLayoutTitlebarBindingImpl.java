/*
 * Data binding for the title bar layout. It finds the back button, the bar and the two titles by
 * id, and keeps tvChildTitle visible only while showChildTitle is true. A setter marks the binding
 * dirty and asks for a rebind; executeBindings then clears the flags and applies the visibility.
 */
package com.draradex.local.control.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draradex.local.control.lib_common.BR;
import com.draradex.local.control.lib_common.R;

/**
 * Binding of local_control_layout_titlebar: the views are found by id; the root carries the layout tag.
 */
public class LocalControlLayoutTitlebarBindingImpl extends LocalControlLayoutTitlebarBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 are passed
     * to the superclass as the four views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.layoutTitlebar, 2);
        sViewsWithIds.put(R.id.tvChildTitle, 3);
        sViewsWithIds.put(R.id.tvParentTitle, 4);
    }

    /**
     * All bits set means everything needs binding, so the first pass applies the visibility.
     */
    private long mDirtyFlags = -1L;

    public LocalControlLayoutTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the four indexes above plus slot 0, which the constructor does not pass on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LocalControlLayoutTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageButton) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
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
        // Any other variable id is not handled and returns false.
        if (BR.showChildTitle == variableId) {
            setShowChildTitle((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setShowChildTitle(@Nullable Boolean showChildTitle) {
        this.mShowChildTitle = showChildTitle;
        synchronized (this) {
            // Bit 1 marks the title flag as changed; hasPendingBindings reports it until
            // executeBindings clears the flags.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showChildTitle);
        super.requestRebind();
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
        // A null flag unboxes to false, so the child title stays GONE until true is set.
        tvChildTitle.setVisibility(safeUnbox(mShowChildTitle) ? View.VISIBLE : View.GONE);
    }
}
