/*
 * Extends ProgressDialog with its own layout and shows the message line only when a message has
 * been set; setMessage stores the text, and each show call applies it to the view.
 */
package com.draradex.localmode.invt.view.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.localmode.invt.R;
import com.draradex.localmode.invt.util.TextUtil;

public class CustomLoading extends ProgressDialog {
    private String mMessage;
    private TextView mTVMessage;

    public CustomLoading(Context context) {
        super(context);
    }

    public CustomLoading(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invt_widget_loading);
        mTVMessage = (TextView) findViewById(R.id.tvMessage);
    }

    @Override
    public void show() {
        // super.show() runs first because the first show triggers onCreate, which looks up
        // mTVMessage; touching the view before that would hit null.
        super.show();
        if (TextUtil.isEmpty(mMessage)) {
            mTVMessage.setVisibility(View.GONE);
        } else {
            mTVMessage.setVisibility(View.VISIBLE);
            mTVMessage.setText(mMessage);
        }
    }

    /**
     * The text is only stored here and reaches the screen on the next show call, so a dialog
     * already on screen keeps its old text.
     */
    public void setMessage(String message) {
        mMessage = message;
    }
}
