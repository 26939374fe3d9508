/*
 * Data binding for one row of the regerakit_adapter_option_list layout, carrying a single
 * ExtensionItemOption. inflate or bind produce the instance through ViewDataBinding. setOption
 * hands the option to the concrete subclass to display, and getOption returns the value last
 * stored. ivSelected and tvTitle expose the row's image and text widgets.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.ExtensionItemOption;

public abstract class RegerakitAdapterOptionListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setOption stores an option; setOption also accepts null.
   */
  @Bindable
  protected ExtensionItemOption mOption;

  protected RegerakitAdapterOptionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivSelected, AppCompatTextView tvTitle) {
    // Hands the root and binding component to ViewDataBinding before the two widget references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RegerakitAdapterOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null; the deprecated overload
    // below lets a caller pass its own component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegerakitAdapterOptionListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_option_list, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitAdapterOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegerakitAdapterOptionListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_option_list, null, false, component);
  }

  public static RegerakitAdapterOptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitAdapterOptionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this type; view should be the root of
    // regerakit_adapter_option_list.
    return (RegerakitAdapterOptionListBinding)bind(component, view, R.layout.regerakit_adapter_option_list);
  }

  @Nullable
  public ExtensionItemOption getOption() {
    return mOption;
  }

  public abstract void setOption(@Nullable ExtensionItemOption option);
}
