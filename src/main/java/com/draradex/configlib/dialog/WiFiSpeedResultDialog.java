/*
 * Shows a result dialog that cannot be cancelled, with two buttons, cancel and ignore. Each button
 * dismisses the dialog and then calls its own optional listener. onCreateView keeps both button
 * views in fields so that updateIgnoreButton can later change the ignore button's text and enabled
 * state. Before the view is built, that method does nothing. The ignore button's first label is a
 * formatted string given the number 3.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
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

/**
 * wifi速率测试结果弹框
 */
public class WiFiSpeedResultDialog extends BaseFragmentDialog {

    private View.OnClickListener cancelClickListener;

    private View.OnClickListener ignoreClickListener;

    private SubTextView tvCancel;

    private SubTextView tvIgnore;

    /**
     * Lets the caller relabel or disable the ignore button while the dialog is shown. A disabled
     * button takes no clicks, so its listener is not called.
     */
    public void updateIgnoreButton(String value, boolean isEnable) {
        if (tvIgnore != null) {
            tvIgnore.setText(value);
            tvIgnore.setEnabled(isEnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.configlib_wifi_rate_result_dialog_layout, null);
        // Screen width minus 30dp per side: at density 3 on a 1080px screen, this gives 1080 - 2 *
        // 90 = 900px.
        rootView.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);
        tvCancel = rootView.findViewById(R.id.tvCancel);
        tvIgnore = rootView.findViewById(R.id.tvIgnore);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(tvCancel);
                }
            }
        });
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (ignoreClickListener != null) {
                    ignoreClickListener.onClick(tvIgnore);
                }
            }
        });
        // Sets the starting label after the click handlers are attached; updateIgnoreButton may
        // overwrite it later.
        tvIgnore.setText(String.format(getString(R.string.configlib_growatt_config_sec_dialog_32), 3));
        return rootView;
    }

    public void setOnCancelClicked(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setOnIgnoreClicked(View.OnClickListener ignoreClickListener) {
        this.ignoreClickListener = ignoreClickListener;
    }

}
