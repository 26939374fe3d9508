package com.zalranor.solar.module.rnCharts.formater;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Axis labels with exactly the given number of decimals (the "digits" of an axis config),
 * rounded half up, always with '.' as the decimal separator. For example 2 digits give "12.50".
 */
public class DigitsAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public DigitsAxisValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        mFormat = new DecimalFormat(pattern.toString(), symbols);
        mFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
