/*
 * Data binding for the regerakit_adapter_item_value layout, whose only bound property is a single
 * String value. inflate creates the views from the layout and bind wraps an existing root, and
 * both pass the default or a given component to ViewDataBinding. The abstract setValue lets the
 * concrete subclass push the string into the views, and getValue returns what was last stored.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.R;

public abstract class RegerakitAdapterItemValueBinding extends ViewDataBinding {
  /**
   * Last string handed in; null until assigned, and it may also be set to null explicitly.
   */
  @Bindable
  protected String mValue;

  /**
   * Declares no view fields, so the layout is reached only through the root that ViewDataBinding
   * holds.
   */
  protected RegerakitAdapterItemValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RegerakitAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegerakitAdapterItemValueBinding>inflateInternal(inflater, R.layout.regerakit_adapter_item_value, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<RegerakitAdapterItemValueBinding>inflateInternal(inflater, R.layout.regerakit_adapter_item_value, null, false, component);
  }

  public static RegerakitAdapterItemValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitAdapterItemValueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RegerakitAdapterItemValueBinding)bind(component, view, R.layout.regerakit_adapter_item_value);
  }

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setValue(@Nullable String value);
}
