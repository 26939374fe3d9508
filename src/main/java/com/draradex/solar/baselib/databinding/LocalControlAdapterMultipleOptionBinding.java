/*
 * Binds the local_control_adapter_multiple_option layout to an OptionRange and a Boolean selection
 * flag, and exposes no view fields. Instances come only from the static inflate and bind
 * overloads. These resolve to that layout id and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given. The returned subclass
 * implements setIsSelect and setOption. Callers set both inputs on each instance, and the getters
 * return the stored values unchanged.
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

public abstract class LocalControlAdapterMultipleOptionBinding extends ViewDataBinding {
  /**
   * Boxed Boolean, so null is a possible state alongside true and false.
   */
  @Bindable
  protected Boolean mIsSelect;

  /**
   * Held as given; getOption returns the same reference that setOption stored.
   */
  @Bindable
  protected OptionRange mOption;

  protected LocalControlAdapterMultipleOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; the implementing class decides how the layout reflects a change.
   */
  public abstract void setIsSelect(@Nullable Boolean isSelect);

  @Nullable
  public Boolean getIsSelect() {
    return mIsSelect;
  }

  public abstract void setOption(@Nullable OptionRange option);

  @Nullable
  public OptionRange getOption() {
    return mOption;
  }

  @NonNull
  public static LocalControlAdapterMultipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterMultipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterMultipleOptionBinding>inflateInternal(inflater, R.layout.local_control_adapter_multiple_option, root, attachToRoot, component);
  }

  @NonNull
  public static LocalControlAdapterMultipleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterMultipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterMultipleOptionBinding>inflateInternal(inflater, R.layout.local_control_adapter_multiple_option, null, false, component);
  }

  @NonNull
  public static LocalControlAdapterMultipleOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterMultipleOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view of this layout rather than inflating a new one, and casts the
    // result to this type.
    return (LocalControlAdapterMultipleOptionBinding)bind(component, view, R.layout.local_control_adapter_multiple_option);
  }
}
