/*
 * Declares typed handles for the item list screen's back button, tab strip, title and pager, plus
 * a slot for the view model. Callers get an instance from inflate or bind, which ask the data
 * binding library for the concrete subclass tied to this layout, and then pass an
 * ItemListViewModel to setViewModel. The getter only reads the stored field. Storing the model,
 * marking it dirty and scheduling a rebind are left to the subclass.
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
import androidx.viewpager2.widget.ViewPager2;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.regerakit_activity_item_list: one tab and pager page per category.
 */
public abstract class RegerakitActivityItemListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TabLayout lyTab;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpItemList;

  /**
   * Bindable, so changes can be announced under BR.viewModel; it stays null until setViewModel is
   * called.
   */
  @Bindable
  protected ItemListViewModel mViewModel;

  /**
   * Stores views the subclass has already found by id; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected RegerakitActivityItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, TabLayout lyTab, AppCompatTextView tvTitle, ViewPager2 vpItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.lyTab = lyTab;
    this.tvTitle = tvTitle;
    this.vpItemList = vpItemList;
  }

  /**
   * Attaches the inflated tree to root only when attachToRoot is true, and returns the binding for
   * that tree.
   */
  @NonNull
  public static RegerakitActivityItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RegerakitActivityItemListBinding>inflateInternal(inflater, R.layout.regerakit_activity_item_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static RegerakitActivityItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RegerakitActivityItemListBinding>inflateInternal(inflater, R.layout.regerakit_activity_item_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from this layout.
   */
  public static RegerakitActivityItemListBinding bind(@NonNull View view) {
    return (RegerakitActivityItemListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.regerakit_activity_item_list);
  }

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public ItemListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ItemListViewModel viewModel);
}
