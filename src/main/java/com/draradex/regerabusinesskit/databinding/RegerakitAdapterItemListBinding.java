/*
 * Binds the views of the regerakit_adapter_item_list layout to an ExtensionItem and a set of
 * Boolean flags through Android data binding. Callers get an instance from inflate or bind, which
 * pass the layout resource to ViewDataBinding together with either the default or a given binding
 * component. They then call the abstract setters, and a concrete subclass turns each stored value
 * into view state. The public view fields give direct access to widgets in the layout, while the
 * protected @Bindable fields hold the last values handed in and are read back by the getters.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.ExtensionItem;

/**
 * Abstract, with every setter left to a subclass, so this type fixes the public contract of the
 * binding but not how values are applied to the views.
 */
public abstract class RegerakitAdapterItemListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnExecute;

  @NonNull
  public final AppCompatImageView ivEntrance;

  @NonNull
  public final RecyclerView lvValueList;

  @NonNull
  public final LinearLayoutCompat lyValue;

  @NonNull
  public final SwitchCompat onOff;

  @NonNull
  public final View target;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Boxed Boolean flags: each may hold null as well as true or false and stays null until a value
   * is assigned, so anyone reading the getters must handle null before unboxing.
   */
  @Bindable
  protected Boolean mHaveUnit;

  /**
   * The item shown by the row; null until setItem stores one, and setItem also accepts null.
   */
  @Bindable
  protected ExtensionItem mItem;

  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected Boolean mShowEntranceView;

  @Bindable
  protected Boolean mShowExecuteView;

  @Bindable
  protected Boolean mShowOnOffView;

  @Bindable
  protected Boolean mShowValueListView;

  @Bindable
  protected Boolean mShowValueView;

  protected RegerakitAdapterItemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnExecute, AppCompatImageView ivEntrance,
      RecyclerView lvValueList, LinearLayoutCompat lyValue, SwitchCompat onOff, View target,
      AppCompatTextView tvTitle, AppCompatTextView tvUnit, AppCompatTextView tvValue) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the view
    // references assigned below are final and stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExecute = btnExecute;
    this.ivEntrance = ivEntrance;
    this.lvValueList = lvValueList;
    this.lyValue = lyValue;
    this.onOff = onOff;
    this.target = target;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set app-wide, then
   * defers to the four-argument overload.
   */
  @NonNull
  public static RegerakitAdapterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<RegerakitAdapterItemListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitAdapterItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so layout attributes that depend on a parent are not resolved until the
    // view is added somewhere.
    return ViewDataBinding.<RegerakitAdapterItemListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_item_list, null, false, component);
  }

  public static RegerakitAdapterItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitAdapterItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view: view must be the root of regerakit_adapter_item_list, and
    // the base bind result is cast to this type.
    return (RegerakitAdapterItemListBinding)bind(component, view, R.layout.regerakit_adapter_item_list);
  }

  @Nullable
  public Boolean getHaveUnit() {
    return mHaveUnit;
  }

  public abstract void setHaveUnit(@Nullable Boolean haveUnit);

  @Nullable
  public ExtensionItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ExtensionItem item);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowEntranceView() {
    return mShowEntranceView;
  }

  public abstract void setShowEntranceView(@Nullable Boolean showEntranceView);

  @Nullable
  public Boolean getShowExecuteView() {
    return mShowExecuteView;
  }

  public abstract void setShowExecuteView(@Nullable Boolean showExecuteView);

  @Nullable
  public Boolean getShowOnOffView() {
    return mShowOnOffView;
  }

  public abstract void setShowOnOffView(@Nullable Boolean showOnOffView);

  @Nullable
  public Boolean getShowValueListView() {
    return mShowValueListView;
  }

  public abstract void setShowValueListView(@Nullable Boolean showValueListView);

  @Nullable
  public Boolean getShowValueView() {
    return mShowValueView;
  }

  public abstract void setShowValueView(@Nullable Boolean showValueView);
}
