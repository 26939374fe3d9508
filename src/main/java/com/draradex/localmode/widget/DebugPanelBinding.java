/*
 * Builds the register debug screen in code: a vertical layout with three single-line hex fields, a
 * Read and Write row, and a scrolling log. Callers read the fields through text and add exchange
 * lines through log.
 */
package com.draradex.localmode.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The register debug screen of the local-mode packages that have no catalog: start and end
 * address (hex), a value (hex), Read and Write, and the exchange log.
 */
public final class DebugPanelBinding implements ViewBinding {
    private final LinearLayout root;
    public final EditText etStart;
    public final EditText etEnd;
    public final EditText etValue;
    public final Button btnRead;
    public final Button btnWrite;
    public final TextView tvLog;

    /**
     * Children appear in the order they are added, so the fields come first, then the buttons,
     * then the log. field adds to root itself, so root must exist before the first call to field.
     */
    public DebugPanelBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        etStart = field(context, "Start address (hex)");
        etEnd = field(context, "End address (hex)");
        etValue = field(context, "Value (hex)");
        btnRead = new Button(context);
        btnRead.setText("Read");
        btnWrite = new Button(context);
        btnWrite.setText("Write");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(btnRead);
        buttons.addView(btnWrite);
        root.addView(buttons);
        tvLog = new TextView(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(tvLog);
        // A height of 0 with weight 1 lets the scroll view fill the space left below, so a long
        // log scrolls instead of pushing the buttons off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private EditText field(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine();
        root.addView(editText);
        return editText;
    }

    /**
     * Example: " 1a2f " becomes "1A2F".
     */
    public String text(EditText editText) {
        return editText.getText().toString().trim().toUpperCase();
    }

    /**
     * Nothing here clears the log, so it keeps growing for as long as this binding lives.
     */
    public void log(String line) {
        tvLog.append(line + "\n");
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
