/*
 * Shows a text field in an alert dialog. OK closes it only when the text parses as a number that
 * the caller's RangeCheck accepts; otherwise a toast appears and the dialog stays open. On success
 * the confirm listener runs after dismissal and can read the text through getInputValue.
 */
package com.draradex.localmode.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The input dialog the local-mode parameter pages share: the item's title, a number field, and a
 * confirm that refuses values outside the item's ranges. Each package's InputDialog extends it.
 */
public class LocalInputDialog {

    public interface RangeCheck {
        boolean isOutOfInputRange(double value);
    }

    private final Context context;
    private final String title;
    private final RangeCheck rangeCheck;
    private final EditText input;
    private View.OnClickListener confirmListener;
    private AlertDialog dialog;

    public LocalInputDialog(Context context, String title, RangeCheck rangeCheck) {
        this.context = context;
        this.title = title;
        this.rangeCheck = rangeCheck;
        this.input = new EditText(context);
        // The field takes any text, not only digits, so text that is not a number is caught when
        // OK is pressed.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public String getInputValue() {
        return input.getText().toString().replaceAll(" ", "");
    }

    public void show() {
        // OK gets a null listener here and is rewired below, because a builder listener would
        // always dismiss the dialog. The button exists only once show has run.
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            double value;
            try {
                value = Double.parseDouble(getInputValue());
            } catch (NumberFormatException e) {
                // A parse failure becomes NaN, so one check rejects both bad text and out-of-range
                // values. Example: "1 2.5" loses its space and parses as 12.5, while "abc" becomes
                // NaN and shows the toast.
                value = Double.NaN;
            }
            if (Double.isNaN(value) || rangeCheck.isOutOfInputRange(value)) {
                Toast.makeText(context, "Value out of range", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            if (confirmListener != null) confirmListener.onClick(v);
        });
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
