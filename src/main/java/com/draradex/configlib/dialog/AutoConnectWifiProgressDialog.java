/*
 * Progress sheet that inflates a fixed layout into a transparent, bottom-anchored window and
 * passes the dialog's dismiss and cancel events on to one optional listener. The listener is set
 * through setOnListener, and a later call replaces the earlier one.
 */
package com.draradex.configlib.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.configlib.R;

/**
 * 检测连接Wifi弹出的
 */
public class AutoConnectWifiProgressDialog extends BaseFragmentDialog {
    private DialogStatusListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The back key and outside touches are both switched off here, unlike
        // ConfigingProgressDialog, which lets the back key cancel.
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        // A ColorDrawable of 0 is fully transparent, so the window shows only what the inflated
        // layout draws itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.configlib_auto_connect_wifi_progress_dialog_layout, null);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no listener set, dismissal is handled by the base class alone.
        if (null != listener) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (null != listener) {
            listener.onCancel();
        }
    }

    public void setOnListener(DialogStatusListener listener) {
        this.listener = listener;
    }

    public interface DialogStatusListener {
        void onDismiss();

        void onCancel();
    }
}
