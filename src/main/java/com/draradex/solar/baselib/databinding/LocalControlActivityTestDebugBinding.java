/*
 * Binds the views of the local_control_activity_test_debug layout and carries a TestDebugViewModel
 * for the layout's expressions. The layout has a title bar with a back button, a clear label and a
 * logger text view. Every static factory ends in inflateInternal or bind with that one layout id.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The returned object is
 * a concrete subclass that supplies setViewModel.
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

import com.draradex.solar.baselib.R;
import com.draradex.solar.baselib.viewModel.TestDebugViewModel;

/**
 * Only the inflate and bind factories produce instances, since setViewModel is left abstract.
 */
public abstract class LocalControlActivityTestDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgDividerTop;

  @NonNull
  public final ConstraintLayout layoutTitlebar;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvLogger;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Backing field for getViewModel; it stays null until setViewModel stores a model.
   */
  @Bindable
  protected TestDebugViewModel mViewModel;

  /**
   * Each view argument is stored in a final field, so the references cannot be swapped after
   * construction.
   */
  protected LocalControlActivityTestDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnBack, ConstraintLayout container,
      AppCompatImageView imgDividerTop, ConstraintLayout layoutTitlebar, AppCompatTextView tvClear,
      AppCompatTextView tvLogger, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.imgDividerTop = imgDividerTop;
    this.layoutTitlebar = layoutTitlebar;
    this.tvClear = tvClear;
    this.tvLogger = tvLogger;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; the implementing class decides how the layout reacts to it.
   */
  public abstract void setViewModel(@Nullable TestDebugViewModel viewModel);

  @Nullable
  public TestDebugViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument form with the default component; when attachToRoot is true the
   * inflated views are added to root.
   */
  @NonNull
  public static LocalControlActivityTestDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalControlActivityTestDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalControlActivityTestDebugBinding>inflateInternal(inflater, R.layout.local_control_activity_test_debug, root, attachToRoot, component);
  }

  @NonNull
  public static LocalControlActivityTestDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the form with root, but with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LocalControlActivityTestDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalControlActivityTestDebugBinding>inflateInternal(inflater, R.layout.local_control_activity_test_debug, null, false, component);
  }

  @NonNull
  public static LocalControlActivityTestDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id to this type.
   */
  @NonNull
  @Deprecated
  public static LocalControlActivityTestDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocalControlActivityTestDebugBinding)bind(component, view, R.layout.local_control_activity_test_debug);
  }
}
