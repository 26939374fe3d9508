/*
 * Data binding for the regerakit_fragment_item_list_pager layout, tying its views to an
 * ItemListViewModel. A caller inflates or binds the layout and then passes the view model to
 * setViewModel, where the concrete subclass reads from it to update the views. The fields expose
 * the submit TextView, the batch-setting RelativeLayout and the item RecyclerView for code that
 * has to reach them directly.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;

public abstract class RegerakitFragmentItemListPagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RelativeLayout layoutBatchSetting;

  @NonNull
  public final RecyclerView lvItemList;

  /**
   * The view model currently bound; null until setViewModel is called, and getViewModel reports
   * null in that state.
   */
  @Bindable
  protected ItemListViewModel mViewModel;

  protected RegerakitFragmentItemListPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSubmit, RelativeLayout layoutBatchSetting,
      RecyclerView lvItemList) {
    // _localFieldCount is the number of observable fields that ViewDataBinding tracks for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.layoutBatchSetting = layoutBatchSetting;
    this.lvItemList = lvItemList;
  }

  @NonNull
  public static RegerakitFragmentItemListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitFragmentItemListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pager layout; root supplies layout parameters and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<RegerakitFragmentItemListPagerBinding>inflateInternal(inflater, R.layout.regerakit_fragment_item_list_pager, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitFragmentItemListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitFragmentItemListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegerakitFragmentItemListPagerBinding>inflateInternal(inflater, R.layout.regerakit_fragment_item_list_pager, null, false, component);
  }

  public static RegerakitFragmentItemListPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitFragmentItemListPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of the pager layout; the base bind result is cast to this type.
    return (RegerakitFragmentItemListPagerBinding)bind(component, view, R.layout.regerakit_fragment_item_list_pager);
  }

  @Nullable
  public ItemListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ItemListViewModel viewModel);
}
