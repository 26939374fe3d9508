/*
 * Binds the test debug screen layout to a TestDebugViewModel and shows its logger LiveData in
 * tvLogger. The constructor maps seven views by id, tags the root and marks everything dirty.
 * setViewModel, or a change of the one observed field, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings clears the bits and rewrites the text.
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
 * Binding of local_control_activity_test_debug: the views are found by id; the root carries the layout tag.
 */
public class LocalControlActivityTestDebugBindingImpl extends LocalControlActivityTestDebugBinding {

    /**
     * Slot numbers here must match the casts in the private constructor, where slot 6 becomes
     * tvLogger.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.imgDividerTop, 3);
        sViewsWithIds.put(R.id.layoutTitlebar, 4);
        sViewsWithIds.put(R.id.tvClear, 5);
        sViewsWithIds.put(R.id.tvLogger, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }

    private long mDirtyFlags = -1L;

    public LocalControlActivityTestDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the largest index, 7, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LocalControlActivityTestDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the logger LiveData, registered under id 0.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatImageButton) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7]);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.draradex.solar.baselib.viewModel.TestDebugViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.draradex.solar.baselib.viewModel.TestDebugViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only id 0 is registered, so the fixed bit 2 equals 2L << 0 and stays apart from the
            // view model's bit 1. Returning true lets the library rebind.
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the bind, so an update arriving meanwhile marks the binding
            // dirty again. A null view model leaves the text as it was.
            mDirtyFlags = 0;
        }
        if (mViewModel != null) {
            // Observed, so new log lines show while the screen is up.
            updateLiveDataRegistration(0, mViewModel.getLogger());
            tvLogger.setText(mViewModel.getLogger().getValue());
        }
    }
}
