/*
 * Declares the views and the two bindable flags of the password dialog, showPWD and showWarning,
 * together with the ways to obtain a binding for it. The constructor keeps the five views found in
 * the layout. The getters return what the implementing class's setters last stored, which is null
 * until a set. inflate builds the views from the layout, and bind attaches to views already
 * inflated from it; both use the default binding component.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.R;

/**
 * Binding for R.layout.regerakit_widget_dialog_password: password entry with show/hide and a warning line.
 */
public abstract class RegerakitWidgetDialogPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnShowPwd;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * Chooses the eye icon when bound: TRUE gives the shown-password icon, while null or FALSE give
   * the hidden one.
   */
  @Bindable
  protected Boolean mShowPWD;

  /**
   * Null and FALSE both hide the warning line.
   */
  @Bindable
  protected Boolean mShowWarning;

  protected RegerakitWidgetDialogPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnShowPwd, AppCompatEditText etPwd, AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowPwd = btnShowPwd;
    this.etPwd = etPwd;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static RegerakitWidgetDialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RegerakitWidgetDialogPasswordBinding>inflateInternal(inflater, R.layout.regerakit_widget_dialog_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegerakitWidgetDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<RegerakitWidgetDialogPasswordBinding>inflateInternal(inflater, R.layout.regerakit_widget_dialog_password, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RegerakitWidgetDialogPasswordBinding bind(@NonNull View view) {
    // Expects a view that was inflated from this layout.
    return (RegerakitWidgetDialogPasswordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.regerakit_widget_dialog_password);
  }

  @Nullable
  public Boolean getShowPWD() {
    return mShowPWD;
  }

  public abstract void setShowPWD(@Nullable Boolean showPWD);

  @Nullable
  public Boolean getShowWarning() {
    return mShowWarning;
  }

  public abstract void setShowWarning(@Nullable Boolean showWarning);
}
