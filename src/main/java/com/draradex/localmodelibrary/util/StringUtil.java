package com.draradex.localmodelibrary.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtil {

    private StringUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static double multiply(double a, double b) {
        return com.draradex.localmodelibrary2.util.StringUtil.multiply(a, b);
    }

    public static DecimalFormat getNumberDecimalFormat(String pattern) {
        return new DecimalFormat(pattern);
    }

    public static String getNumberDecimalFormat4Keep(double ratio) {
        return com.draradex.localmodelibrary2.util.StringUtil.getNumberDecimalFormat4Keep(ratio);
    }
}
