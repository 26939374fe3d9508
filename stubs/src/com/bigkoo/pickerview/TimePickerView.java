/* A stand-in for Android-PickerView 3.x's TimePickerView (not the real thing, which is not served):
   the builder members the app calls, shown as a plain dialog with a date and a time picker. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        Calendar calendar = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        // Here only HOURS_MINS changes the layout, by dropping the date picker, so every other
        // type shows both pickers. The library shows only the wheels each type names, so
        // YEAR_MONTH, for example, has no day or time.
        if (builder.type != Type.HOURS_MINS) layout.addView(datePicker);
        layout.addView(timePicker);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(builder.outSideCancelable)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, w) -> {
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    builder.listener.onTimeSelect(calendar.getTime(), layout);
                })
                .show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }
        /**
         * This setter and the other style setters that only return this ignore their arguments
         * here. The library applies them to its wheels as labels, colours, text size and line
         * spacing.
         */
        public Builder setLabel(String y, String m, String d, String h, String min, String s) { return this; }
        public Builder isCenterLabel(boolean center) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setTextColorOut(int color) { return this; }
        public Builder setContentSize(int size) { return this; }
        public Builder setDate(Calendar date) { this.date = date; return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { return this; }
        public Builder setCancelText(String text) { this.cancelText = text; return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setSubmitText(String text) { this.submitText = text; return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setOutSideCancelable(boolean cancelable) { this.outSideCancelable = cancelable; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
