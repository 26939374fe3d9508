/*
 * Binds one list row of the local_control_adapter_item layout. It holds four inputs: a Parameter
 * plus three Boolean switches for value-only display, write access and a divider.
 * LocalControlAdapterItemBindingImpl implements the four setters, and its executeBindings turns
 * these inputs into texts and visibilities on the row's views. Callers get an instance through
 * inflate or bind, set the inputs, and read the exposed view fields such as listValues or tvValue.
 */
package com.draradex.solar.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.entity.item.Parameter;

/**
 * Abstract so that the setters' work, marking dirty bits and requesting a rebind, lives in the
 * implementing class.
 */
public abstract class LocalControlAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgEnter;

  @NonNull
  public final ConstraintLayout layoutValueRight;

  @NonNull
  public final RecyclerView listValues;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Boxed, so null is possible; the implementing class treats a null as false when it unboxes.
   */
  @Bindable
  protected Boolean mOnlyOnValue;

  @Bindable
  protected Boolean mWriteEnable;

  /**
   * The row's data source; getParameter returns exactly what setParameter last stored.
   */
  @Bindable
  protected Parameter mParameter;

  @Bindable
  protected Boolean mIsShowDivider;

  /**
   * Keeps only the five views exposed to callers; views that just receive bound values are held by
   * the implementing class.
   */
  protected LocalControlAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgEnter, ConstraintLayout layoutValueRight,
      RecyclerView listValues, AppCompatTextView tvTitle, AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEnter = imgEnter;
    this.layoutValueRight = layoutValueRight;
    this.listValues = listValues;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  public abstract void setOnlyOnValue(@Nullable Boolean onlyOnValue);

  @Nullable
  public Boolean getOnlyOnValue() {
    return mOnlyOnValue;
  }

  public abstract void setWriteEnable(@Nullable Boolean writeEnable);

  @Nullable
  public Boolean getWriteEnable() {
    return mWriteEnable;
  }

  /**
   * Null is allowed; the row then shows no title and no value.
   */
  public abstract void setParameter(@Nullable Parameter parameter);

  @Nullable
  public Parameter getParameter() {
    return mParameter;
  }

  public abstract void setIsShowDivider(@Nullable Boolean isShowDivider);

  @Nullable
  public Boolean getIsShowDivider() {
    return mIsShowDivider;
  }

  /**
   * Forwards the default component to the four-argument overload, which inflates
   * R.layout.local_control_adapter_item.
   */
  @NonNull
  public static LocalControlAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterItemBinding>inflateInternal(inflater, R.layout.local_control_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalControlAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalControlAdapterItemBinding>inflateInternal(inflater, R.layout.local_control_adapter_item, null, false, component);
  }

  /**
   * Attaches to an existing row view rather than inflating a new one.
   */
  @NonNull
  public static LocalControlAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocalControlAdapterItemBinding)bind(component, view, R.layout.local_control_adapter_item);
  }
}
