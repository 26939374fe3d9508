/*
 * Shows a progress dialog that cannot be cancelled, with a frame animation and a single cancel
 * button. The view built in onCreateView keeps the animation drawable in a field. onStart starts
 * it each time the fragment starts, and onDestroy stops it. Pressing cancel dismisses the dialog
 * and then calls the listener given to setOnCancelClicked, if one is set.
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
 * 测试wifi速率的进度弹框
 */
public class WiFiSpeedTestDialog extends BaseFragmentDialog {

    private View.OnClickListener clickListener;

    private AnimationDrawable aniDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With setCancelable(false), a back press or an outside touch cannot close the dialog, so
        // only the cancel button dismisses it.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.configlib_wifi_rate_test_dialog_layout, null);
        rootView.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);
        SubTextView tvContent = rootView.findViewById(R.id.tvContent);
        ImageView iv = rootView.findViewById(R.id.iv);
        // The cast only holds if the resource is an animation list; any other drawable type throws
        // ClassCastException here.
        aniDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.configlib_frame_wifi_speed);
        iv.setImageDrawable(aniDrawable);
        SubTextView tvCancel = rootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The animation starts here rather than in onCreateView so it runs once the fragment is
        // started. The null check covers a start before the view was built.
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
