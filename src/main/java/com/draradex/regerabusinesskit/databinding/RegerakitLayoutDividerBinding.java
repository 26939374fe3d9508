/*
 * Plain view binding for regerakit_layout_divider, a layout whose root is itself the single
 * AppCompatImageView. inflate creates the view and bind wraps it, so rootView and ivDivider refer
 * to the same object.
 */
package com.draradex.regerabusinesskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.draradex.regerabusinesskit.R;

public final class RegerakitLayoutDividerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivDivider;

  private RegerakitLayoutDividerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivDivider) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegerakitLayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegerakitLayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent supplies layout parameters but the
    // inflated view is what gets returned; attaching then happens by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.regerakit_layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegerakitLayoutDividerBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the divider itself, so this cast throws ClassCastException for any view that is
    // not an AppCompatImageView.
    AppCompatImageView ivDivider = (AppCompatImageView) rootView;

    return new RegerakitLayoutDividerBinding((AppCompatImageView) rootView, ivDivider);
  }
}
