/*
 * Thin wrapper over AlertDialog.Builder: each setter passes straight to the builder, and show
 * builds and shows the dialog, so setters must come before show.
 */
package com.draradex.sensor.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Title, message and up to two buttons; a button's listener (may be null) runs, then the dialog
 * closes.
 */
public class CustomDialog {
    private final AlertDialog.Builder mBuilder;

    public CustomDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        mBuilder.setTitle(title);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    /**
     * Calling this again replaces the earlier positive button, as the builder keeps one per kind.
     */
    public void setPositive(String text, final View.OnClickListener listener) {
        mBuilder.setPositiveButton(text, wrap(listener));
    }

    public void setNegative(String text, final View.OnClickListener listener) {
        mBuilder.setNegativeButton(text, wrap(listener));
    }

    /**
     * Listeners receive null for their View, so they must not use their argument.
     */
    private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
                // Runs after the listener, so the dialog is still showing while it runs.
                dialog.dismiss();
            }
        };
    }

    public void show() {
        mBuilder.show();
    }
}
