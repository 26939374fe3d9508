/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

/** Labels with a fixed number of decimals. */
public class DefaultAxisValueFormatter implements IAxisValueFormatter {
    protected final int mDigits;

    public DefaultAxisValueFormatter(int digits) {
        mDigits = Math.max(0, digits);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.format(Locale.US, "%." + mDigits + "f", value);
    }
}
