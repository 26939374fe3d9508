/*
 * A progress dialog that shows its own loading layout with an optional message line. The message
 * is only stored by setMessage and is applied each time show() runs, after onCreate has inflated
 * the layout and found the text view.
 */
package com.draradex.sdrlocalmode.view.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.sdrlocalmode.R;
import com.draradex.sdrlocalmode.util.TextUtil;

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

        setContentView(R.layout.sdr_layout_loading);

        mTVMessage = (TextView) findViewById(R.id.tvMessage);
    }

    @Override
    public void show() {
        // This must run first: on the first show it triggers onCreate, which assigns mTVMessage,
        // so the view is not looked up before it exists.
        super.show();

        // A null or empty message hides the text view entirely instead of leaving an empty line
        // under the loader.
        if (TextUtil.isEmpty(mMessage)) {
            mTVMessage.setVisibility(View.GONE);
        } else {
            mTVMessage.setVisibility(View.VISIBLE);

            mTVMessage.setText(mMessage);
        }
    }

    /**
     * Only records the text, so a call made while the dialog is already showing takes effect on
     * the next show().
     */
    public void setMessage(String message) {
        mMessage = message;
    }
}
