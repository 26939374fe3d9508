/*
 * Builds a plain dialog in code: an optional title, a message, and a right-aligned button row. The
 * title and both buttons start hidden, and each becomes visible only when its setter is called, so
 * a dialog with only a message shows no buttons. Clicks run only the caller's listeners; nothing
 * here dismisses the dialog.
 */
package com.draradex.localmodelibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a negative and a positive button; a button is shown once its text is set.
 */
public class CustomDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnNegative;
    private final Button btnPositive;

    public CustomDialog(Context context) {
        // A theme of 0 lets Dialog take its default theme from the context.
        this(context, 0);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 20);
        tvTitle = new TextView(context);
        tvTitle.setVisibility(View.GONE);
        tvMessage = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        btnNegative = new Button(context);
        btnPositive = new Button(context);
        btnNegative.setVisibility(View.GONE);
        btnPositive.setVisibility(View.GONE);
        buttons.addView(btnNegative);
        buttons.addView(btnPositive);
        root.addView(tvTitle);
        root.addView(tvMessage);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * This String overload shows the title in the dialog's own layout rather than the window title
     * that Dialog.setTitle(CharSequence) sets. It also makes the hidden title view visible.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setNegative(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setOnClickListener(listener);
        btnNegative.setVisibility(View.VISIBLE);
    }

    public void setPositive(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(listener);
        btnPositive.setVisibility(View.VISIBLE);
    }
}
