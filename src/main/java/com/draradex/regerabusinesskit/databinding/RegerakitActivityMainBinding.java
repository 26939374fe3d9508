/*
 * Declares the handles for the main screen: a category RecyclerView and three nested bindings for
 * included layouts (title bar, communication bar and a debug category row), plus an
 * AbsMainViewModel slot. inflate and bind return the concrete subclass. That subclass builds the
 * nested bindings and, when it rebinds, forwards the model to two of them. Callers reach the
 * included views through the nested binding fields.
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
import androidx.recyclerview.widget.RecyclerView;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * Binding for R.layout.regerakit_activity_main: title bar, communication bar, category list and the debug entry.
 */
public abstract class RegerakitActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lvCatrgoryList;

  /**
   * Nested binding for the included communication bar; the subclass hands it this binding's view
   * model on each rebind.
   */
  @NonNull
  public final RegerakitLayoutCommunicationbarBinding lyCommunicationbar;

  /**
   * Nested binding that reuses the category row layout for the debug entry; the subclass's rebind
   * sets no category or lock value on it.
   */
  @NonNull
  public final RegerakitAdapterCategoryListBinding lyDebugCategory;

  /**
   * Nested binding for the included title bar, which also receives this binding's view model.
   */
  @NonNull
  public final RegerakitLayoutTitlebarBinding lyTitlebar;

  @Bindable
  protected AbsMainViewModel mViewModel;

  /**
   * Receives the list view and the three nested bindings already built by the subclass.
   */
  protected RegerakitActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView lvCatrgoryList, RegerakitLayoutCommunicationbarBinding lyCommunicationbar, RegerakitAdapterCategoryListBinding lyDebugCategory, RegerakitLayoutTitlebarBinding lyTitlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvCatrgoryList = lvCatrgoryList;
    this.lyCommunicationbar = lyCommunicationbar;
    this.lyDebugCategory = lyDebugCategory;
    this.lyTitlebar = lyTitlebar;
  }

  /**
   * Attaches the inflated tree to root only when attachToRoot is true.
   */
  @NonNull
  public static RegerakitActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RegerakitActivityMainBinding>inflateInternal(inflater, R.layout.regerakit_activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegerakitActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RegerakitActivityMainBinding>inflateInternal(inflater, R.layout.regerakit_activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from the main screen layout.
   */
  public static RegerakitActivityMainBinding bind(@NonNull View view) {
    return (RegerakitActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.regerakit_activity_main);
  }

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public AbsMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AbsMainViewModel viewModel);
}
