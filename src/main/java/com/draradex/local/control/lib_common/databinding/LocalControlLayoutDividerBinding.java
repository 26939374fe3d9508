/*
 * Wraps an inflated divider layout as a view binding that holds nothing but its root view, since
 * the layout exposes no child views. Both inflate overloads end in bind, so every instance is
 * created there.
 */
package com.draradex.local.control.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.local.control.lib_common.R;

public final class LocalControlLayoutDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LocalControlLayoutDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalControlLayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalControlLayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so the returned root is the divider itself
    // rather than the parent. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.local_control_layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalControlLayoutDividerBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LocalControlLayoutDividerBinding(rootView);
  }
}
