/*
 * Binds the device list screen layout: inflate builds the view tree and bind looks up the list,
 * the refresh container and the title, storing them with the root. The title is wrapped in its own
 * LocalDaqinLayoutTitleBinding, created from the found title view, so its child views are reached
 * through lyTitle rather than directly.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/**
 * A view binding class for the local_daqin_activity_device_list layout file.
 */
public final class LocalDaqinActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemDevice;

  @NonNull
  public final RecyclerView lvDeviceList;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final LocalDaqinLayoutTitleBinding lyTitle;

  private LocalDaqinActivityDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDevice, @NonNull RecyclerView lvDeviceList,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LocalDaqinLayoutTitleBinding lyTitle) {
    this.rootView = rootView;
    this.itemDevice = itemDevice;
    this.lvDeviceList = lvDeviceList;
    this.lyRefresh = lyRefresh;
    this.lyTitle = lyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDaqinActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while a non-null parent still supplies layout
    // params; attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.local_daqin_activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDaqinActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemDevice is not looked up by id: it is the root itself, so rootView2 and itemDevice
      // reference the same LinearLayout, and a root of another type throws ClassCastException
      // before any lookup.
      LinearLayout rootView2 = (LinearLayout) rootView;
      LinearLayout itemDevice = (LinearLayout) rootView;

      id = R.id.lvDeviceList;
      RecyclerView lvDeviceList = rootView.findViewById(id);
      if (lvDeviceList == null) {
        break missingId;
      }

      id = R.id.lyRefresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      View lyTitle = rootView.findViewById(id);
      if (lyTitle == null) {
        break missingId;
      }
      // The nested binding is created only after the title view was found, so a missing title is
      // reported through the id error below.
      LocalDaqinLayoutTitleBinding binding_lyTitle = LocalDaqinLayoutTitleBinding.bind(lyTitle);

      return new LocalDaqinActivityDeviceListBinding(rootView2, itemDevice, lvDeviceList, lyRefresh,
          binding_lyTitle);
    }
    // id still holds the id of the first view not found, in the order lvDeviceList, lyRefresh,
    // lyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
