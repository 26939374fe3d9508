/*
 * Shows a two-choice tip dialog that the back key, an outside touch or setCancelable cannot close.
 * Done and cancel each forward the tapped view to their own optional listener. Neither tap
 * dismisses the dialog, so whoever sets the listeners must close it.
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

public class WiFi5GTipDialog extends BaseFragmentDialog {
    private View.OnClickListener clickListener;
    private View.OnClickListener cancelClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Dialog-level cancelling is turned off as well as the base class's back-key and
        // outside-touch flags.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.configlib_wifi_5g_tip_dialog_layout, null);
        // The minimum width is the screen width minus 30dp on each side, the same as the other tip
        // dialogs.
        v.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);
        SubTextView tvContent = v.findViewById(R.id.tvContent);
        SubTextView tvDone = v.findViewById(R.id.tvDone);
        SubTextView tvCancel = v.findViewById(R.id.tvCancel);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes tvDone itself, the same view as v, and leaves the dialog open.
                    clickListener.onClick(tvDone);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(tvCancel);
                }
            }
        });
        return v;
    }

    /**
     * The listener is read at click time, so it can be set before or after the view is created.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnCancelClicked(View.OnClickListener listener) {
        cancelClickListener = listener;
    }
}
