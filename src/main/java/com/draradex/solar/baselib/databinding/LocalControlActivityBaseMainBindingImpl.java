/*
 * Binds the base main screen layout to an AbsBaseMainViewModel. The constructor maps eleven views
 * by id, tags the root and marks everything dirty. Each rebind writes the view model's device
 * LiveData into tvDevice and its logger switch into tvLogger's visibility. setViewModel and the
 * two observed LiveData fields set bits in mDirtyFlags and request a rebind. executeBindings then
 * clears the bits and redraws both views, whatever bits were set.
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
 * Binding of local_control_activity_base_main: the views are found by id; the root carries the layout tag.
 */
public class LocalControlActivityBaseMainBindingImpl extends LocalControlActivityBaseMainBinding {

    /**
     * Maps each view id to its slot in the bindings array. The slots must match the casts in the
     * private constructor, so slot 7 is cast to tvDevice.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.imgDividerBottom, 3);
        sViewsWithIds.put(R.id.imgDividerTop, 4);
        sViewsWithIds.put(R.id.layoutTab, 5);
        sViewsWithIds.put(R.id.layoutTitlebar, 6);
        sViewsWithIds.put(R.id.tvDevice, 7);
        sViewsWithIds.put(R.id.tvLogger, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.viewCover, 10);
        sViewsWithIds.put(R.id.vpFragment, 11);
    }

    /**
     * Bit 1 is the view model, and bits 2 and 4 are the two LiveData fields. Starting at all ones
     * keeps the first bind pending.
     */
    private long mDirtyFlags = -1L;

    public LocalControlActivityBaseMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the largest index, 11, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LocalControlActivityBaseMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, and it must stay above the ids 0 and 1
        // passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.AppCompatImageButton) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (com.google.android.material.tabs.TabLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (View) bindings[10], (androidx.viewpager2.widget.ViewPager2) bindings[11]);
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
            setViewModel((com.draradex.solar.baselib.viewModel.AbsBaseMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.draradex.solar.baselib.viewModel.AbsBaseMainViewModel viewModel) {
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
            // Field 0 (device) sets 2L << 0 = 2 and field 1 (logger switch) sets 2L << 1 = 4, so
            // neither clashes with the view model's bit 1. Returning true makes the library
            // rebind.
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the view model is read, so a change arriving during the
            // bind marks the binding dirty again. With a null view model the views keep what they
            // showed.
            mDirtyFlags = 0;
        }
        if (mViewModel != null) {
            // Observed, so a later device name or logger switch shows at once.
            updateLiveDataRegistration(0, mViewModel.getDevice());
            updateLiveDataRegistration(1, mViewModel.getDebugLoggerEnable());
            tvDevice.setText(mViewModel.getDevice().getValue());
            // A null or false value hides the logger label.
            tvLogger.setVisibility(Boolean.TRUE.equals(mViewModel.getDebugLoggerEnable().getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
