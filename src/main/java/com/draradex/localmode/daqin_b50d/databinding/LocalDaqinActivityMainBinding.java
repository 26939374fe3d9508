/*
 * Binds the main screen layout, holding the debug button, the tab list, the content frame, the tab
 * bar and the nested title binding beside the RelativeLayout root. inflate creates the tree and
 * passes it to bind; bind checks each view in turn and either builds the binding with all of them
 * or throws, naming the first one absent.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmodelibrary.view.widget.DragFloatActionButton;

/**
 * A view binding class for the local_daqin_activity_main layout file.
 */
public final class LocalDaqinActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragFloatActionButton btnDebug;

  @NonNull
  public final RecyclerView lvTablist;

  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final LinearLayout lyTab;

  @NonNull
  public final LocalDaqinLayoutTitleBinding lyTitle;

  private LocalDaqinActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFloatActionButton btnDebug, @NonNull RecyclerView lvTablist,
      @NonNull FrameLayout lyContent, @NonNull LinearLayout lyTab,
      @NonNull LocalDaqinLayoutTitleBinding lyTitle) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.lvTablist = lvTablist;
    this.lyContent = lyContent;
    this.lyTab = lyTab;
    this.lyTitle = lyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDaqinActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view; it is added by hand below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.local_daqin_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDaqinActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnDebug, lvTablist, lyContent, lyTab, lyTitle; a break leaves id
    // at the failing one, so only the first missing view is reported.
    missingId: {
      id = R.id.btnDebug;
      DragFloatActionButton btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.lvTablist;
      RecyclerView lvTablist = rootView.findViewById(id);
      if (lvTablist == null) {
        break missingId;
      }

      id = R.id.lyContent;
      FrameLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.lyTab;
      LinearLayout lyTab = rootView.findViewById(id);
      if (lyTab == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      View lyTitle = rootView.findViewById(id);
      if (lyTitle == null) {
        break missingId;
      }
      // The title view is passed on only once known to exist, and the nested binding is stored
      // instead of the raw view.
      LocalDaqinLayoutTitleBinding binding_lyTitle = LocalDaqinLayoutTitleBinding.bind(lyTitle);

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new LocalDaqinActivityMainBinding((RelativeLayout) rootView, btnDebug, lvTablist,
          lyContent, lyTab, binding_lyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
