/*
 * Holds typed references to the item-list layout's views: a FrameLayout root, the pull-to-refresh
 * container, the list and a loading view. inflate builds the layout unattached, optionally adds it
 * to the parent, then calls bind, which looks up each view by id.
 */
package com.draradex.localmode.deye_5406_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5406_ble.R;

/** View binding of layout local_deye_5406_fragment_item_list. */
public final class LocalDeye5406FragmentItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final SwipeRefreshLayout lyRefresh;
  @NonNull
  public final RecyclerView lvItemList;
  @NonNull
  public final View lyLoading;

  private LocalDeye5406FragmentItemListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout lyRefresh,
      @NonNull RecyclerView lvItemList, @NonNull View lyLoading) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.lvItemList = lvItemList;
    this.lyLoading = lyLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDeye5406FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the root itself is returned; it is added to the parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.local_deye_5406_fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDeye5406FragmentItemListBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. findViewById returns
    // null for any id the layout lacks.
    return new LocalDeye5406FragmentItemListBinding((FrameLayout) rootView, rootView.findViewById(R.id.lyRefresh),
        rootView.findViewById(R.id.lvItemList), rootView.findViewById(R.id.lyLoading));
  }
}
