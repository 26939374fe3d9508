/*
 * Data binding for the regerakit_adapter_menu_list layout, pairing a TabCategory with two Boolean
 * flags. Instances come from inflate or bind, both of which route through ViewDataBinding with a
 * binding component. Callers then set the menu and the flags through the abstract setters and read
 * them back through the getters. The three view fields give direct access to the image, the nested
 * RecyclerView and the text widget of the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.TabCategory;

public abstract class RegerakitAdapterMenuListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUnfold;

  /**
   * A RecyclerView inside the row; neither an adapter nor a layout manager is set on it here, so
   * the caller must supply both.
   */
  @NonNull
  public final RecyclerView lvItemList;

  @NonNull
  public final AppCompatTextView tvMenu;

  @Bindable
  protected TabCategory mMenu;

  /**
   * Nullable Boolean: getShowItemList returns null, not false, until a value is stored, so
   * unboxing it directly can throw NullPointerException.
   */
  @Bindable
  protected Boolean mShowItemList;

  @Bindable
  protected Boolean mShowMenuBar;

  protected RegerakitAdapterMenuListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivUnfold, RecyclerView lvItemList,
      AppCompatTextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUnfold = ivUnfold;
    this.lvItemList = lvItemList;
    this.tvMenu = tvMenu;
  }

  @NonNull
  public static RegerakitAdapterMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater through inflateInternal; when attachToRoot is true
    // the inflated view is added to root.
    return ViewDataBinding.<RegerakitAdapterMenuListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_menu_list, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitAdapterMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitAdapterMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegerakitAdapterMenuListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_menu_list, null, false, component);
  }

  public static RegerakitAdapterMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitAdapterMenuListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must already be the root of regerakit_adapter_menu_list; the base bind result is cast
    // to this type.
    return (RegerakitAdapterMenuListBinding)bind(component, view, R.layout.regerakit_adapter_menu_list);
  }

  @Nullable
  public TabCategory getMenu() {
    return mMenu;
  }

  public abstract void setMenu(@Nullable TabCategory menu);

  @Nullable
  public Boolean getShowItemList() {
    return mShowItemList;
  }

  public abstract void setShowItemList(@Nullable Boolean showItemList);

  @Nullable
  public Boolean getShowMenuBar() {
    return mShowMenuBar;
  }

  public abstract void setShowMenuBar(@Nullable Boolean showMenuBar);
}
