package com.draradex.commonutil.javautil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary floating-point error.
 */
public class BigDecimalUtils {

    /** Plain (no exponent) text of value rounded half-up to scale places. */
    public static String toPlantString(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal valueOfString(String value) throws NumberFormatIncorrectException {
        if (value == null) {
            throw new NumberFormatIncorrectException("null is not a number");
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatIncorrectException("not a number: " + value);
        }
    }

    /** a / b rounded half-up to scale places. */
    public static float divide(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).divide(new BigDecimal(Float.toString(b)), scale, RoundingMode.HALF_UP).floatValue();
    }

    /** a * b rounded half-up to scale places. */
    public static float multiply(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
