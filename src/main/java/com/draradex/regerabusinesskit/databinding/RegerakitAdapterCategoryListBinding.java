/*
 * Declares the handles for one category row (icon, lock mark and title) and two bindable inputs:
 * the TabCategory to show and whether the row is locked. inflate and bind return the concrete
 * subclass. Callers set both inputs through the abstract setters, and the subclass turns them into
 * the title text and the lock mark's visibility on its next rebind. The getters only return the
 * stored values.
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
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.TabCategory;

/**
 * Binding for R.layout.regerakit_adapter_category_list: one category row with its icon, title and lock mark.
 */
public abstract class RegerakitAdapterCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setCategory is called; the subclass shows an empty title for a null category.
   */
  @Bindable
  protected TabCategory mCategory;

  /**
   * Boxed so that it can be null; the subclass shows the lock mark only for Boolean.TRUE.
   */
  @Bindable
  protected Boolean mIsLock;

  /**
   * Receives the three views the subclass located by id.
   */
  protected RegerakitAdapterCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCategoryIcon, AppCompatImageView ivLock, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivLock = ivLock;
    this.tvTitle = tvTitle;
  }

  /**
   * Attaches the inflated row to root only when attachToRoot is true.
   */
  @NonNull
  public static RegerakitAdapterCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RegerakitAdapterCategoryListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_category_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegerakitAdapterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RegerakitAdapterCategoryListBinding>inflateInternal(inflater, R.layout.regerakit_adapter_category_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from this row layout.
   */
  public static RegerakitAdapterCategoryListBinding bind(@NonNull View view) {
    return (RegerakitAdapterCategoryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.regerakit_adapter_category_list);
  }

  @Nullable
  public TabCategory getCategory() {
    return mCategory;
  }

  /**
   * Implemented by the subclass, which stores the category and schedules a rebind.
   */
  public abstract void setCategory(@Nullable TabCategory category);

  @Nullable
  public Boolean getIsLock() {
    return mIsLock;
  }

  public abstract void setIsLock(@Nullable Boolean isLock);
}
