/*
 * Applies the four row inputs to the item layout's views, using a bit mask so that only the work
 * whose inputs changed is redone. Each setter records its input, sets one dirty bit and asks for a
 * rebind. executeBindings later takes the bits under the object's lock and clears them. For each
 * set bit it derives visibilities, texts and a background from that input before writing them to
 * the views. invalidateAll sets a separate bit that every mask includes, so the first pass after
 * construction writes every view.
 */
package com.draradex.solar.baselib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.BR;
import com.draradex.solar.baselib.R;

/**
 * Meaning of the mDirtyFlags bits: 0x1 onlyOnValue, 0x2 writeEnable, 0x4 parameter, 0x8
 * isShowDivider, 0x10 invalidate-all. Each view group is tested against its input's bit combined
 * with 0x10, for example 0x11 for onlyOnValue.
 */
public class LocalControlAdapterItemBindingImpl extends LocalControlAdapterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are placed by id; layout_value_right goes to
        // slot 9 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_value_right, 9);
    }
    /**
     * Bound views not exposed as public fields: mboundView1 shows the title in label rows,
     * mboundView2 is shown only in non-label rows, mboundView7 follows the loading flag and
     * mboundView8 follows isShowDivider.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    public LocalControlAdapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 10 slots, indices 0 to 9, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LocalControlAdapterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag on each bound view, which mapBindings read to place that view in the
        // array.
        this.imgEnter.setTag(null);
        this.listValues.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        // Links this binding to the root view so DataBindingUtil can find it from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings writes every view even though
        // no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x10, which every mask
                // in executeBindings already covers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, which zeros them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by the BR variable id. A value of the wrong type fails the cast with
        // ClassCastException, and an unknown id returns false without changing state.
        if (BR.onlyOnValue == variableId) {
            setOnlyOnValue((java.lang.Boolean) variable);
        }
        else if (BR.writeEnable == variableId) {
            setWriteEnable((java.lang.Boolean) variable);
        }
        else if (BR.parameter == variableId) {
            setParameter((com.draradex.solar.baselib.entity.item.Parameter) variable);
        }
        else if (BR.isShowDivider == variableId) {
            setIsShowDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnlyOnValue(@Nullable java.lang.Boolean OnlyOnValue) {
        // Each setter stores the value, marks its bit, notifies observers of this property, then
        // schedules a rebind. Bits accumulate until executeBindings clears them, so several setter
        // calls are handled by one pass.
        this.mOnlyOnValue = OnlyOnValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onlyOnValue);
        super.requestRebind();
    }
    @Override
    public void setWriteEnable(@Nullable java.lang.Boolean writeEnable) {
        this.mWriteEnable = writeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.writeEnable);
        super.requestRebind();
    }
    @Override
    public void setParameter(@Nullable com.draradex.solar.baselib.entity.item.Parameter parameter) {
        // Changes made inside the Parameter object are shown only after setParameter or
        // invalidateAll runs again, because none of its fields is observed.
        this.mParameter = parameter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.parameter);
        super.requestRebind();
    }
    @Override
    public void setIsShowDivider(@Nullable java.lang.Boolean IsShowDivider) {
        this.mIsShowDivider = IsShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isShowDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter called during this pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the inputs into locals once, so the whole pass works from the same values.
        java.lang.Boolean onlyOnValue = mOnlyOnValue;
        java.lang.Boolean writeEnable = mWriteEnable;
        com.draradex.solar.baselib.entity.item.Parameter parameter = mParameter;
        java.lang.Boolean isShowDivider = mIsShowDivider;
        boolean javaLangBooleanOnlyOnValue = false;
        boolean javaLangBooleanWriteEnable = false;
        boolean javaLangBooleanIsShowDivider = false;
        com.draradex.solar.baselib.entity.item.Title parameterTitle = null;
        java.util.ArrayList<java.lang.String> parameterValues = null;
        boolean parameterLoading = false;
        boolean isLable = false;
        java.lang.String parameterTitleTxt = null;
        java.lang.String parameterValuesGetInt0 = null;
        int onlyOnValueViewVISIBLEViewGONE = 0;
        int onlyOnValueViewGONEViewVISIBLE = 0;
        int javaLangBooleanWriteEnableImgEnterAndroidViewVISIBLEImgEnterAndroidViewGONE = 0;
        int parameterLoadingViewVISIBLEViewGONE = 0;
        int isLableViewGONEViewVISIBLE = 0;
        int isLableViewVISIBLEViewGONE = 0;
        int mboundView0ColorIntColorLocalControlBgWindowColorWhite = 0;
        int mboundView8ViewVISIBLEViewGONE = 0;

        // safeUnbox maps null to false, so a null onlyOnValue acts like false: tvValue becomes
        // GONE and listValues VISIBLE, while true gives the reverse.
        if ((dirtyFlags & 0x11L) != 0) {
            // read onlyOnValue
            javaLangBooleanOnlyOnValue = androidx.databinding.ViewDataBinding.safeUnbox(onlyOnValue);
            if((dirtyFlags & 0x11L) != 0) {
                if(javaLangBooleanOnlyOnValue) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }

                // read onlyOnValue ? View.VISIBLE : View.GONE
                onlyOnValueViewVISIBLEViewGONE = ((javaLangBooleanOnlyOnValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read onlyOnValue ? View.GONE : View.VISIBLE
                onlyOnValueViewGONEViewVISIBLE = ((javaLangBooleanOnlyOnValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null or false writeEnable hides imgEnter; only true shows it.
        if ((dirtyFlags & 0x12L) != 0) {
            // read writeEnable
            javaLangBooleanWriteEnable = androidx.databinding.ViewDataBinding.safeUnbox(writeEnable);
            if((dirtyFlags & 0x12L) != 0) {
                if(javaLangBooleanWriteEnable) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read writeEnable ? View.VISIBLE : View.GONE
                javaLangBooleanWriteEnableImgEnterAndroidViewVISIBLEImgEnterAndroidViewGONE = ((javaLangBooleanWriteEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // When parameter is null the defaults above remain: no title text and no value, loading
        // and isLable both false. As a result mboundView7 is GONE, mboundView1 GONE, mboundView2
        // VISIBLE and the background white.
        if ((dirtyFlags & 0x14L) != 0) {

                if (parameter != null) {
                    // read parameter.title
                    parameterTitle = parameter.getTitle();
                    // read parameter.values
                    parameterValues = parameter.getValues();
                    // read parameter.loading
                    parameterLoading = parameter.getLoading();
                    // read parameter.lable
                    isLable = parameter.isLable();
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(parameterLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    // For a label row (isLable true), mboundView1 shows the title over the
                    // local_control_bg_window colour and mboundView2 is hidden; otherwise
                    // mboundView2 shows on white. tvTitle receives the title in both cases.
                    if(isLable) {
                            dirtyFlags |= 0x51000L;
                    }
                    else {
                            dirtyFlags |= 0x28800L;
                    }
                }

                // read parameter.title.txt
                parameterTitleTxt = (parameterTitle != null) ? parameterTitle.getTxt() : null;
                // read parameter.values[0], null when the list is empty
                parameterValuesGetInt0 = (parameterValues != null) ? getFromList(parameterValues, 0) : null;
                // read parameter.loading ? View.VISIBLE : View.GONE
                parameterLoadingViewVISIBLEViewGONE = ((parameterLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read parameter.isLable() ? View.GONE : View.VISIBLE
                isLableViewGONEViewVISIBLE = ((isLable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read parameter.isLable() ? View.VISIBLE : View.GONE
                isLableViewVISIBLEViewGONE = ((isLable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read parameter.isLable() ? @color/local_control_bg_window : @android:color/white
                mboundView0ColorIntColorLocalControlBgWindowColorWhite = (isLable) ? (getColorFromResource(mboundView0, R.color.local_control_bg_window)) : (getColorFromResource(mboundView0, android.R.color.white));
        }
        // The same null-as-false rule applies: the divider view mboundView8 shows only for true.
        if ((dirtyFlags & 0x18L) != 0) {
            // read isShowDivider
            javaLangBooleanIsShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(isShowDivider);
            if((dirtyFlags & 0x18L) != 0) {
                if(javaLangBooleanIsShowDivider) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read isShowDivider ? View.VISIBLE : View.GONE
                mboundView8ViewVISIBLEViewGONE = ((javaLangBooleanIsShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values are derived, and each group is touched only when
        // its bit or 0x10 is set, so views whose inputs did not change keep their state.
        if ((dirtyFlags & 0x12L) != 0) {
            this.imgEnter.setVisibility(javaLangBooleanWriteEnableImgEnterAndroidViewVISIBLEImgEnterAndroidViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.listValues.setVisibility(onlyOnValueViewGONEViewVISIBLE);
            this.tvValue.setVisibility(onlyOnValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Converters wraps the colour int in a ColorDrawable before it is set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0ColorIntColorLocalControlBgWindowColorWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, parameterTitleTxt);
            this.mboundView1.setVisibility(isLableViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(isLableViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(parameterLoadingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, parameterTitleTxt);
            // Only the first entry of the values list reaches tvValue; listValues gets just a
            // visibility in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, parameterValuesGetInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView8.setVisibility(mboundView8ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
