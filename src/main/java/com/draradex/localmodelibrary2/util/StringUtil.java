package com.draradex.localmodelibrary2.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class StringUtil {

    private StringUtil() {
    }

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double divide(double a, double b) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * @return the number in the text, 0 when it is not one
     */
    public static double getDoubleValue(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static DecimalFormat getNumberDecimalFormat(String pattern) {
        return new DecimalFormat(pattern);
    }

    /**
     * A pattern keeping as many decimals as the ratio has: 0.1 gives "0.0", 0.01 gives "0.00".
     */
    public static String getNumberDecimalFormat4Keep(double ratio) {
        int scale = Math.max(new BigDecimal(Double.toString(ratio)).stripTrailingZeros().scale(), 0);
        StringBuilder builder = new StringBuilder("0");
        if (scale > 0) {
            builder.append('.');
            for (int i = 0; i < scale; i++) {
                builder.append('0');
            }
        }
        return builder.toString();
    }

    public static boolean checkIsDecimal(double value) {
        return value != Math.rint(value);
    }
}
