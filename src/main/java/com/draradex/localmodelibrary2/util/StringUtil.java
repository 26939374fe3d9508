package com.draradex.localmodelibrary2.util;

import com.draradex.localmode.util.LocalCodec;

/**
 * Decimal helpers: LocalCodec's multiply, divide and formats, plus parsing and a decimal check.
 */
public final class StringUtil extends LocalCodec {

    private StringUtil() {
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

    public static boolean checkIsDecimal(double value) {
        return value != Math.rint(value);
    }
}
