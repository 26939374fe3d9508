/*
 * Declares the data-binding type for a title bar layout with a back button, a container, parent
 * and child title texts, and a bindable flag for showing the child title. Each inflate or bind
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart delegates to ViewDataBinding, which builds the concrete
 * subclass for the layout. getShowChildTitle only reads the field, and the abstract setter,
 * implemented by that subclass, is the way to change it.
 */
package com.draradex.local.control.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.local.control.lib_common.R;

public abstract class LocalControlLayoutTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final ConstraintLayout layoutTitlebar;

  @NonNull
  public final AppCompatTextView tvChildTitle;

  @NonNull
  public final AppCompatTextView tvParentTitle;

  /**
   * A boxed Boolean, so it stays null until a value is set, and the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mShowChildTitle;

  protected LocalControlLayoutTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnBack, ConstraintLayout layoutTitlebar,
      AppCompatTextView tvChildTitle, AppCompatTextView tvParentTitle) {
    // _bindingComponent, _root and _localFieldCount are passed to ViewDataBinding unchanged, and
    // only the four views are kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.layoutTitlebar = layoutTitlebar;
    this.tvChildTitle = tvChildTitle;
    this.tvParentTitle = tvParentTitle;
  }

  @NonNull
  public static LocalControlLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalControlLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument must match the binding class generated for
    // R.layout.local_control_layout_titlebar, or the returned object will not be this type.
    return ViewDataBinding.<LocalControlLayoutTitlebarBinding>inflateInternal(inflater, R.layout.local_control_layout_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static LocalControlLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalControlLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LocalControlLayoutTitlebarBinding>inflateInternal(inflater, R.layout.local_control_layout_titlebar, null, false, component);
  }

  public static LocalControlLayoutTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalControlLayoutTitlebarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from the title bar layout.
    return (LocalControlLayoutTitlebarBinding)bind(component, view, R.layout.local_control_layout_titlebar);
  }

  @Nullable
  public Boolean getShowChildTitle() {
    return mShowChildTitle;
  }

  public abstract void setShowChildTitle(@Nullable Boolean showChildTitle);
}
