package com.draradex.localControl.invt_ble.util;

import com.draradex.localmodelibrary2.util.StringUtil;

import java.text.DecimalFormat;

public final class StringUtils {

    private StringUtils() {
    }

    public static double multiply(double a, double b) {
        return StringUtil.multiply(a, b);
    }

    public static double divide(double a, double b) {
        return StringUtil.divide(a, b);
    }

    public static DecimalFormat getNumberDecimalFormat(String pattern) {
        return new DecimalFormat(pattern);
    }

    public static String getNumberDecimalFormat4Keep(double ratio) {
        return StringUtil.getNumberDecimalFormat4Keep(ratio);
    }
}
