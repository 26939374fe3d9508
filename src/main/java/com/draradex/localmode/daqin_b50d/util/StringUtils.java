/*
 * Static pass-through helpers: each method hands its arguments unchanged to the same-named
 * LocalCodec method and returns that result, so rounding and formatting rules are all decided
 * there.
 */
package com.draradex.localmode.daqin_b50d.util;

import com.draradex.localmode.util.LocalCodec;

import java.text.DecimalFormat;

/** Decimal arithmetic and number formats of this package; the implementation is LocalCodec. */
public final class StringUtils {

    /**
     * Private constructor: the class only holds static helpers and is never instantiated.
     */
    private StringUtils() {
    }

    public static double multiply(double a, double b) {
        return LocalCodec.multiply(a, b);
    }

    public static double divide(double a, double b) {
        return LocalCodec.divide(a, b);
    }

    public static DecimalFormat getNumberDecimalFormat(String pattern) {
        return LocalCodec.getNumberDecimalFormat(pattern);
    }

    public static String getNumberDecimalFormat4Keep(double ratio) {
        return LocalCodec.getNumberDecimalFormat4Keep(ratio);
    }
}
