/*
 * Wraps the FrameLayout root of the loading layout as a ViewBinding; no child views are looked up,
 * so the binding holds only that root.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout local_dy_5411_layout_loading (included as pbLoading). */
public final class LocalDy5411LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LocalDy5411LayoutLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDy5411LayoutLoadingBinding bind(@NonNull View rootView) {
    // The given root is cast to FrameLayout, so a view of any other class throws
    // ClassCastException here.
    return new LocalDy5411LayoutLoadingBinding((FrameLayout) rootView);
  }
}
