/*
 * Wraps an already inflated title bar: bind casts the given view to LinearLayout and finds the
 * back image and the title text by id. It must be given the included title layout's root rather
 * than the screen root, or the cast fails.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_layout_title (included as lyTitle): back and title. */
public final class LocalDaqinLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvParentTitle;

  private LocalDaqinLayoutTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvParentTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvParentTitle = tvParentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinLayoutTitleBinding bind(@NonNull View rootView) {
    return new LocalDaqinLayoutTitleBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.tvParentTitle));
  }
}
