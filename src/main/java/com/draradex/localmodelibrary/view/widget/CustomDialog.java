/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibrary.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class CustomDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public CustomDialog(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setNegative(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, (d, w) -> listener.onClick(null));
    }

    public void setPositive(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, w) -> listener.onClick(null));
    }

    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
