/*
 * Data binding for the regerakit_layout_titlebar layout, holding an AbsMainViewModel and a
 * showRefresh flag. inflate or bind create the instance through ViewDataBinding. Callers then set
 * the view model and the flag through the abstract setters, which the concrete subclass applies to
 * the back button, refresh button, container and title widgets. Both getters return the last
 * stored value, or null before one is set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

public abstract class RegerakitLayoutTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnRefresh;

  @NonNull
  public final LinearLayoutCompat lyTitlebar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Boxed Boolean that can be null, true or false, and is null until set, so unboxing
   * getShowRefresh without a check can throw NullPointerException.
   */
  @Bindable
  protected Boolean mShowRefresh;

  /**
   * Same view model type as the communication bar binding, so a single AbsMainViewModel instance
   * can be bound to both layouts.
   */
  @Bindable
  protected AbsMainViewModel mViewModel;

  protected RegerakitLayoutTitlebarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, AppCompatImageView btnRefresh,
      LinearLayoutCompat lyTitlebar, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.lyTitlebar = lyTitlebar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RegerakitLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on DataBindingUtil's default component, then defers to the deprecated overload that
    // takes a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegerakitLayoutTitlebarBinding>inflateInternal(inflater, R.layout.regerakit_layout_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegerakitLayoutTitlebarBinding>inflateInternal(inflater, R.layout.regerakit_layout_titlebar, null, false, component);
  }

  public static RegerakitLayoutTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitLayoutTitlebarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of regerakit_layout_titlebar; the result of the base bind is cast to
    // this type.
    return (RegerakitLayoutTitlebarBinding)bind(component, view, R.layout.regerakit_layout_titlebar);
  }

  @Nullable
  public Boolean getShowRefresh() {
    return mShowRefresh;
  }

  public abstract void setShowRefresh(@Nullable Boolean showRefresh);

  @Nullable
  public AbsMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AbsMainViewModel viewModel);
}
