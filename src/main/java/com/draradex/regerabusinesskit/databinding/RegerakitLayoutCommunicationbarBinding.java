/*
 * Data binding for the regerakit_layout_communicationbar layout, tying its connection and
 * communication widgets to an AbsMainViewModel. An instance is built through inflate or bind, both
 * of which hand the layout id and a binding component to ViewDataBinding. The constructor then
 * keeps references to eight widgets. After setViewModel, the concrete subclass reads the model to
 * fill those widgets, and getViewModel returns the model last stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * Abstract, so this type only fixes the widgets and the view model property; how the model drives
 * the widgets is decided in the subclass.
 */
public abstract class RegerakitLayoutCommunicationbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnConnect;

  @NonNull
  public final AppCompatImageView ivCommunicationIcon;

  @NonNull
  public final AppCompatImageView ivConnectionStatus;

  /**
   * Item 2 is reachable both through this ConstraintLayout container and, separately, through
   * tvCommunicationItem2.
   */
  @NonNull
  public final ConstraintLayout lyCommunicationItem2;

  @NonNull
  public final LinearLayoutCompat lyCommunicationbar;

  @NonNull
  public final AppCompatTextView tvCommunicationItem0;

  @NonNull
  public final AppCompatTextView tvCommunicationItem2;

  @NonNull
  public final AppCompatTextView tvConnectionStatus;

  /**
   * Typed as AbsMainViewModel, so any subtype can be bound; null until setViewModel stores one.
   */
  @Bindable
  protected AbsMainViewModel mViewModel;

  protected RegerakitLayoutCommunicationbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnConnect, AppCompatImageView ivCommunicationIcon,
      AppCompatImageView ivConnectionStatus, ConstraintLayout lyCommunicationItem2,
      LinearLayoutCompat lyCommunicationbar, AppCompatTextView tvCommunicationItem0,
      AppCompatTextView tvCommunicationItem2, AppCompatTextView tvConnectionStatus) {
    // Java requires super to run first, so the base binding is set up with the root and component
    // before the widget references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivCommunicationIcon = ivCommunicationIcon;
    this.ivConnectionStatus = ivConnectionStatus;
    this.lyCommunicationItem2 = lyCommunicationItem2;
    this.lyCommunicationbar = lyCommunicationbar;
    this.tvCommunicationItem0 = tvCommunicationItem0;
    this.tvCommunicationItem2 = tvCommunicationItem2;
    this.tvConnectionStatus = tvConnectionStatus;
  }

  @NonNull
  public static RegerakitLayoutCommunicationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitLayoutCommunicationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must still add the returned root to a parent.
    return ViewDataBinding.<RegerakitLayoutCommunicationbarBinding>inflateInternal(inflater, R.layout.regerakit_layout_communicationbar, root, attachToRoot, component);
  }

  @NonNull
  public static RegerakitLayoutCommunicationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegerakitLayoutCommunicationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so layout parameters from a future parent are not applied at
    // this point.
    return ViewDataBinding.<RegerakitLayoutCommunicationbarBinding>inflateInternal(inflater, R.layout.regerakit_layout_communicationbar, null, false, component);
  }

  public static RegerakitLayoutCommunicationbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegerakitLayoutCommunicationbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of regerakit_layout_communicationbar; the base bind result is cast to
    // this type.
    return (RegerakitLayoutCommunicationbarBinding)bind(component, view, R.layout.regerakit_layout_communicationbar);
  }

  @Nullable
  public AbsMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AbsMainViewModel viewModel);
}
