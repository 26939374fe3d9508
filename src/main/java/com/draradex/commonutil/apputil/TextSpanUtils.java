/*
 * Builds one styled string from a value and a unit, each in its own colour, with no space put
 * between them.
 */
package com.draradex.commonutil.apputil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured text.
 */
public class TextSpanUtils {

    /**
     * value then unit, each in its own colour.
     */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueColor, int unitColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (value != null) {
            builder.append(value);
            builder.setSpan(new ForegroundColorSpan(valueColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit != null) {
            // The unit span starts where the value ended: value "12.5" and unit "kW" give the
            // value colour over 0..4 and the unit colour over 4..6. A null part adds neither text
            // nor span.
            int start = builder.length();
            builder.append(unit);
            builder.setSpan(new ForegroundColorSpan(unitColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
