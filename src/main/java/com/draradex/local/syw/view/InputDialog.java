/*
 * Builds a small dialog in code: a title, a numeric field prefilled with the current value, and an
 * OK button. Title, value and listener must be given through set before the dialog is shown,
 * because onCreateView reads them. OK only forwards the typed text and does not close the dialog,
 * so the caller decides when to dismiss it, as the main screen does once a write is confirmed.
 */
package com.draradex.local.syw.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.local.syw.base.view.widget.BaseFragmentDialog;

/** Asks for one number for an input item; OK hands the text to the listener. */
public class InputDialog extends BaseFragmentDialog {

    public interface Listener {
        void onValue(String text);
    }

    private String mTitle;
    private String mValue;
    private Listener mListener;

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public InputDialog set(String title, String value, Listener listener) {
        mTitle = title;
        mValue = value;
        mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. density 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView tvTitle = new TextView(inflater.getContext());
        tvTitle.setText(mTitle);
        layout.addView(tvTitle);
        final EditText etValue = new EditText(inflater.getContext());
        etValue.setId(android.R.id.edit);
        // Lets the keyboard offer digits, a decimal point and a minus sign; the text itself is not
        // checked here.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etValue.setText(mValue);
        layout.addView(etValue);
        Button btnOk = new Button(inflater.getContext());
        btnOk.setId(android.R.id.button1);
        btnOk.setText(android.R.string.ok);
        // With no listener, OK does nothing.
        btnOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onValue(etValue.getText().toString());
            }
        });
        layout.addView(btnOk);
        return layout;
    }
}
