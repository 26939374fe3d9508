/*
 * Holds typed references to the item-list layout: a FrameLayout root, a swipe-refresh container,
 * the RecyclerView of items, a loading view and the binding of an included loading layout. inflate
 * always inflates without attaching and adds the root to the parent itself only if asked. bind
 * then looks each child up by id.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/** View binding of layout local_dy_5411_fragment_item_list. */
public final class LocalDy5411FragmentItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final SwipeRefreshLayout lyRefresh;
  @NonNull
  public final RecyclerView lvItemList;
  @NonNull
  public final View lyLoading;
  @NonNull
  public final LocalDy5411LayoutLoadingBinding pbLoading;

  private LocalDy5411FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout lyRefresh,
      @NonNull RecyclerView lvItemList, @NonNull View lyLoading, @NonNull LocalDy5411LayoutLoadingBinding pbLoading) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.lvItemList = lvItemList;
    this.lyLoading = lyLoading;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDy5411FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent, and
    // bind casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.local_dy_5411_fragment_item_list, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDy5411FragmentItemListBinding bind(@NonNull View rootView) {
    // The ids are not checked, so the layout must hold lyRefresh, lvItemList, lyLoading and
    // pbLoading under a FrameLayout root. pbLoading is an included layout, so it is bound through
    // its own binding class rather than kept as a plain view.
    return new LocalDy5411FragmentItemListBinding((FrameLayout) rootView, rootView.findViewById(R.id.lyRefresh),
        rootView.findViewById(R.id.lvItemList), rootView.findViewById(R.id.lyLoading),
        LocalDy5411LayoutLoadingBinding.bind(rootView.findViewById(R.id.pbLoading)));
  }
}
