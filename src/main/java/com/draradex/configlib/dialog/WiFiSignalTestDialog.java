/*
 * Shows a dialog that cannot be cancelled, with a looping frame animation and one cancel button.
 * onCreateView inflates the layout, puts the animation drawable into the image view and wires the
 * button. onStart starts the animation and onDestroy stops it, so the drawable field links these
 * lifecycle calls. A listener given to setOnCancelClicked runs after the dialog is dismissed.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;

/**
 * 测试wifi信号强度逐渐的进度条
 */
public class WiFiSignalTestDialog extends BaseFragmentDialog {

    /**
     * Optional, and read only at click time, so it may be set before or after the view is built.
     */
    private View.OnClickListener clickListener;

    /**
     * Stays null until onCreateView runs, which is why onStart and onDestroy check it.
     */
    private AnimationDrawable aniDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.configlib_wifi_single_test_dialog_layout, null);
        // Leaves a 30dp margin on each side: on a 1080px screen at density 3, 30dp is 90px, so the
        // minimum width is 1080 - 180 = 900px.
        rootView.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);
        SubTextView tvContent = rootView.findViewById(R.id.tvContent);
        ImageView iv = rootView.findViewById(R.id.iv);
        aniDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.configlib_frame_wifi_signal);
        iv.setImageDrawable(aniDrawable);
        SubTextView tvCancel = rootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without throwing if the host has already saved its state, then
                // notifies the listener with the cancel view.
                dismissAllowingStateLoss();
                if (clickListener != null) {
                    clickListener.onClick(tvCancel);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (aniDrawable != null) {
            aniDrawable.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aniDrawable != null) {
            aniDrawable.stop();
        }
    }

    public void setOnCancelClicked(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
