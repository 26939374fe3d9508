/*
 * Shows a result dialog with cancel and ignore choices that cannot be cancelled in any other way.
 * Each tap dismisses the dialog, allowing state loss, and then notifies that button's listener.
 * The ignore label starts as a resource string formatted with 3. After onCreateView has bound the
 * button, updateIgnoreButton can replace its label and enabled state.
 */
package com.draradex.configlib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;

public class WiFiSignalResultDialog extends BaseFragmentDialog {
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener ignoreClickListener;
    /**
     * Kept in fields so the click handlers and updateIgnoreButton can reach the views after
     * onCreateView.
     */
    private SubTextView tvCancel;
    private SubTextView tvIgnore;

    /**
     * Does nothing until onCreateView has bound tvIgnore. The enabled flag toggles enabled state, not
     * visibility.
     */
    public void updateIgnoreButton(String text, boolean enabled) {
        if (tvIgnore != null) {
            tvIgnore.setText(text);
            tvIgnore.setEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.configlib_wifi_single_result_dialog_layout, null);
        v.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);

        tvCancel = v.findViewById(R.id.tvCancel);
        tvIgnore = v.findViewById(R.id.tvIgnore);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs while it is already closing.
                dismissAllowingStateLoss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(tvCancel);
                }
            }
        });

        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order as cancel: dismiss first, then the ignore listener.
                dismissAllowingStateLoss();
                if (ignoreClickListener != null) {
                    ignoreClickListener.onClick(tvIgnore);
                }
            }
        });

        // The number 3 fills the format specifier in the resource string. This replaces any label
        // from the layout, and a call to updateIgnoreButton made before this point is lost.
        tvIgnore.setText(String.format(getString(R.string.configlib_growatt_config_sec_dialog_32), 3));

        return v;
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnCancelClicked(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setOnIgnoreClicked(View.OnClickListener listener) {
        ignoreClickListener = listener;
    }

}
