/*
 * Binds the views of the local_control_activity_base_main layout to typed fields and carries an
 * AbsBaseMainViewModel for that layout's expressions. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id. The result is a concrete
 * subclass that implements setViewModel. Callers read the exposed view fields and set the view
 * model on the returned instance. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() along.
 */
package com.draradex.solar.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.viewModel.AbsBaseMainViewModel;

/**
 * Abstract because setViewModel has no body here, so instances come only from the inflate and bind
 * factories, never from direct construction.
 */
public abstract class LocalControlActivityBaseMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgDividerBottom;

  @NonNull
  public final AppCompatImageView imgDividerTop;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final ConstraintLayout layoutTitlebar;

  @NonNull
  public final AppCompatTextView tvDevice;

  @NonNull
  public final AppCompatTextView tvLogger;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewCover;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Holds the last value passed to setViewModel; getViewModel returns it unchanged and it is null
   * until one is set.
   */
  @Bindable
  protected AbsBaseMainViewModel mViewModel;

  /**
   * Takes each view already located in the inflated hierarchy and keeps it in a final field, so
   * the references stay fixed for the life of the binding; _localFieldCount goes to the superclass
   * unchanged.
   */
  protected LocalControlActivityBaseMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnBack, ConstraintLayout container,
      AppCompatImageView imgDividerBottom, AppCompatImageView imgDividerTop, TabLayout layoutTab,
      ConstraintLayout layoutTitlebar, AppCompatTextView tvDevice, AppCompatTextView tvLogger,
      AppCompatTextView tvTitle, View viewCover, ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.imgDividerBottom = imgDividerBottom;
    this.imgDividerTop = imgDividerTop;
    this.layoutTab = layoutTab;
    this.layoutTitlebar = layoutTitlebar;
    this.tvDevice = tvDevice;
    this.tvLogger = tvLogger;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
    this.vpFragment = vpFragment;
  }

  /**
   * The implementing class stores the model and schedules the layout's expressions to be evaluated
   * again against it; null is allowed.
   */
  public abstract void setViewModel(@Nullable AbsBaseMainViewModel viewModel);

  @Nullable
  public AbsBaseMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * left for the caller to add to a parent.
   */
  @NonNull
  public static LocalControlActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.local_control_activity_base_main directly with the given component, which
   * may be null.
   */
  @NonNull
  @Deprecated
  public static LocalControlActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalControlActivityBaseMainBinding>inflateInternal(inflater, R.layout.local_control_activity_base_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static LocalControlActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalControlActivityBaseMainBinding>inflateInternal(inflater, R.layout.local_control_activity_base_main, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static LocalControlActivityBaseMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlActivityBaseMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocalControlActivityBaseMainBinding)bind(component, view, R.layout.local_control_activity_base_main);
  }
}
