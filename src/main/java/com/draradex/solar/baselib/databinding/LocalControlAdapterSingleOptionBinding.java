/*
 * Declares the typed binding for a single choice option row. It keeps the option and isSelect
 * variables as @Bindable fields with plain getters, leaves their setters to the generated
 * subclass, and inflates the layout with the default binding component.
 */
package com.draradex.solar.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.entity.item.OptionRange;

/** Binding of local_control_adapter_single_option: one option, checked when selected. */
public abstract class LocalControlAdapterSingleOptionBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can write it directly in setOption before notifying BR.option.
   */
  @Bindable
  protected OptionRange mOption;

  @Bindable
  protected Boolean mIsSelect;

  protected LocalControlAdapterSingleOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(@Nullable OptionRange option);

  public abstract void setIsSelect(@Nullable Boolean isSelect);

  @Nullable
  public OptionRange getOption() {
    return mOption;
  }

  @Nullable
  public Boolean getIsSelect() {
    // Returns the last value set, which is null before any setIsSelect call.
    return mIsSelect;
  }

  @NonNull
  public static LocalControlAdapterSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LocalControlAdapterSingleOptionBinding>inflateInternal(inflater, R.layout.local_control_adapter_single_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
