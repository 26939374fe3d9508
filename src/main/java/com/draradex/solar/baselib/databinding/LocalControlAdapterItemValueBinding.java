/*
 * Binds the local_control_adapter_item_value layout, which exposes no view fields and takes a
 * single String value for its binding expressions. All static inflate and bind overloads resolve
 * to that layout id, using DataBindingUtil.getDefaultComponent() when no component is passed. They
 * return a concrete subclass that implements setValue. Callers inflate or bind a row, then call
 * setValue; getValue returns whatever was last stored.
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

public abstract class LocalControlAdapterItemValueBinding extends ViewDataBinding {
  @Bindable
  protected String mValue;

  /**
   * Takes no view arguments, so views are reached only through the layout's expressions or
   * getRoot().
   */
  protected LocalControlAdapterItemValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the implementing class decides what the layout shows for it.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Forwards to the overload taking a component, passing the default one.
   */
  @NonNull
  public static LocalControlAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterItemValueBinding>inflateInternal(inflater, R.layout.local_control_adapter_item_value, root, attachToRoot, component);
  }

  @NonNull
  public static LocalControlAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterItemValueBinding>inflateInternal(inflater, R.layout.local_control_adapter_item_value, null, false, component);
  }

  @NonNull
  public static LocalControlAdapterItemValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemValueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocalControlAdapterItemValueBinding)bind(component, view, R.layout.local_control_adapter_item_value);
  }
}
