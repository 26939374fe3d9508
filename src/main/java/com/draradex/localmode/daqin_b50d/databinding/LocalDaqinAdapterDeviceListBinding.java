/*
 * Binds one device row of layout local_daqin_adapter_device_list. inflate builds the view, looks
 * up the name and address text views, and wraps the pbLoading frame in the nested Loading binding.
 * The casts require the root to be a LinearLayout and pbLoading to be a FrameLayout.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_adapter_device_list: name, address, and a spinner (included as pbLoading). */
public final class LocalDaqinAdapterDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvDevName;
  @NonNull
  public final TextView tvDevAddress;
  /**
   * The included spinner as its own binding; callers reach the frame through pbLoading.getRoot().
   */
  @NonNull
  public final Loading pbLoading;

  /** The included spinner layout's binding. */
  public static final class Loading implements ViewBinding {
    private final FrameLayout root;

    Loading(FrameLayout root) {
      this.root = root;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
      return root;
    }
  }

  private LocalDaqinAdapterDeviceListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDevName,
      @NonNull TextView tvDevAddress, @NonNull Loading pbLoading) {
    this.rootView = rootView;
    this.tvDevName = tvDevName;
    this.tvDevAddress = tvDevAddress;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinAdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params apply without attaching. The
    // view is added explicitly only when attachToParent is set, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.local_daqin_adapter_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LocalDaqinAdapterDeviceListBinding((LinearLayout) root, root.findViewById(R.id.tvDevName),
        root.findViewById(R.id.tvDevAddress), new Loading(root.findViewById(R.id.pbLoading)));
  }
}
