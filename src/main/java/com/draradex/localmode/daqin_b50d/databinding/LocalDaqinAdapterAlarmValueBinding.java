/*
 * Binds a layout whose root is a single TextView, exposing it both as the root and as tvAlarm.
 * inflate creates the view and bind wraps it without any id lookup.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/**
 * A view binding class for the local_daqin_adapter_alarm_value layout file.
 */
public final class LocalDaqinAdapterAlarmValueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAlarm;

  private LocalDaqinAdapterAlarmValueBinding(@NonNull TextView rootView, @NonNull TextView tvAlarm) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinAdapterAlarmValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDaqinAdapterAlarmValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_daqin_adapter_alarm_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDaqinAdapterAlarmValueBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit null test is bind's only check, and its message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAlarm is the root itself, so both fields refer to one TextView, and a root of another type
    // throws ClassCastException.
    TextView tvAlarm = (TextView) rootView;

    return new LocalDaqinAdapterAlarmValueBinding((TextView) rootView, tvAlarm);
  }
}
