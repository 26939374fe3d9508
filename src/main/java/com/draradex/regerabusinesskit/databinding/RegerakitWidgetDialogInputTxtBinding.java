/*
 * Declares the views and the two bindable variables of the text entry dialog, together with the
 * ways to obtain a binding for it. The constructor fills the five view fields once, from the views
 * found in the layout. The getters return whatever the implementing class's setters last stored,
 * which is null before any set. inflate builds the views from the layout, and bind attaches to
 * views already inflated from it; both use the default binding component.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.ExtensionItem;

/**
 * Binding for R.layout.regerakit_widget_dialog_input_txt: text entry for an item, with a warning line.
 */
public abstract class RegerakitWidgetDialogInputTxtBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * The item the dialog edits; the implementation shows its title text.
   */
  @Bindable
  protected ExtensionItem mItem;

  /**
   * Null and FALSE both hide the warning line when bound.
   */
  @Bindable
  protected Boolean mShowWarning;

  protected RegerakitWidgetDialogInputTxtBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etValue, AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvTitle, AppCompatTextView tvWarning) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static RegerakitWidgetDialogInputTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<RegerakitWidgetDialogInputTxtBinding>inflateInternal(inflater, R.layout.regerakit_widget_dialog_input_txt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegerakitWidgetDialogInputTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RegerakitWidgetDialogInputTxtBinding>inflateInternal(inflater, R.layout.regerakit_widget_dialog_input_txt, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from this layout.
   */
  public static RegerakitWidgetDialogInputTxtBinding bind(@NonNull View view) {
    return (RegerakitWidgetDialogInputTxtBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.regerakit_widget_dialog_input_txt);
  }

  @Nullable
  public ExtensionItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ExtensionItem item);

  @Nullable
  public Boolean getShowWarning() {
    return mShowWarning;
  }

  public abstract void setShowWarning(@Nullable Boolean showWarning);
}
