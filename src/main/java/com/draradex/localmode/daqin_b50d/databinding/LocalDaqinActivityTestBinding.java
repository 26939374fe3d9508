/*
 * Binds the test screen layout: five buttons, three text inputs and a LinearLayout container held
 * under a NestedScrollView root. inflate creates the view tree and passes it to bind, which checks
 * every required view by id before the private constructor stores them, so a constructed binding
 * has no null fields. Any absent view stops binding with a NullPointerException naming that view's
 * resource.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.daqin_b50d.R;

/**
 * A view binding class for the local_daqin_activity_test layout file.
 */
public final class LocalDaqinActivityTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBle;

  @NonNull
  public final Button btnBleAuto;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final EditText etIP;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etSN;

  @NonNull
  public final LinearLayout lyTest;

  /**
   * Called only from bind after all nine lookups succeeded; the fields are final, so a binding
   * cannot later point at other views.
   */
  private LocalDaqinActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull Button btnBle,
      @NonNull Button btnBleAuto, @NonNull Button btnChange, @NonNull Button btnConfirm,
      @NonNull Button btnTest, @NonNull EditText etIP, @NonNull EditText etPort,
      @NonNull EditText etSN, @NonNull LinearLayout lyTest) {
    this.rootView = rootView;
    this.btnBle = btnBle;
    this.btnBleAuto = btnBleAuto;
    this.btnChange = btnChange;
    this.btnConfirm = btnConfirm;
    this.btnTest = btnTest;
    this.etIP = etIP;
    this.etPort = etPort;
    this.etSN = etSN;
    this.lyTest = lyTest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDaqinActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDaqinActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while a non-null parent still supplies layout
    // params; attaching happens below and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.local_daqin_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDaqinActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run top to bottom and the first null breaks out with id left at that view, so
    // for a layout missing both etIP and etSN only etIP is reported.
    missingId: {
      id = R.id.btnBle;
      Button btnBle = rootView.findViewById(id);
      if (btnBle == null) {
        break missingId;
      }

      id = R.id.btnBleAuto;
      Button btnBleAuto = rootView.findViewById(id);
      if (btnBleAuto == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.etIP;
      EditText etIP = rootView.findViewById(id);
      if (etIP == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.etSN;
      EditText etSN = rootView.findViewById(id);
      if (etSN == null) {
        break missingId;
      }

      id = R.id.lyTest;
      LinearLayout lyTest = rootView.findViewById(id);
      if (lyTest == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if the layout's root is
      // another type.
      return new LocalDaqinActivityTestBinding((NestedScrollView) rootView, btnBle, btnBleAuto,
          btnChange, btnConfirm, btnTest, etIP, etPort, etSN, lyTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
