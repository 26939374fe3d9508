/*
 * Holds direct references to the six views of the debug log screen layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required view by id before the private constructor stores them. A layout missing any
 * of these views fails in bind instead of giving a binding with null fields.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/**
 * A view binding class for the local_daqin_activity_debug_log layout file.
 */
public final class LocalDaqinActivityDebugLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView lvLog;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final TextView tvChildTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvParentTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null and, being
   * final, stays on the same view.
   */
  private LocalDaqinActivityDebugLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView lvLog, @NonNull LinearLayout lyTitle,
      @NonNull TextView tvChildTitle, @NonNull TextView tvClear,
      @NonNull TextView tvParentTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lvLog = lvLog;
    this.lyTitle = lyTitle;
    this.tvChildTitle = tvChildTitle;
    this.tvClear = tvClear;
    this.tvParentTitle = tvParentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDaqinActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params for the root; the view is attached by hand below, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.local_daqin_activity_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDaqinActivityDebugLogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the error names the first missing view in the order checked and later views are not looked
    // up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lvLog;
      RecyclerView lvLog = rootView.findViewById(id);
      if (lvLog == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      LinearLayout lyTitle = rootView.findViewById(id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tvChildTitle;
      TextView tvChildTitle = rootView.findViewById(id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvParentTitle;
      TextView tvParentTitle = rootView.findViewById(id);
      if (tvParentTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new LocalDaqinActivityDebugLogBinding((ConstraintLayout) rootView, ivBack, lvLog,
          lyTitle, tvChildTitle, tvClear, tvParentTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
