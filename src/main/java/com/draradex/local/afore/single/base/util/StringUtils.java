package com.draradex.local.afore.single.base.util;

import android.content.Context;

import com.draradex.localmode.util.LocalCodec;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Text and number helpers of the local.afore packages. */
public class StringUtils extends LocalCodec {

    protected StringUtils() {
    }

    /** ASCII hex up to its first NUL byte. */
    public static String parseASCIIText(String hex) {
        String[] bytes = splitString(hex);
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String b : bytes) {
            if ("00".equals(b)) {
                break;
            }
            builder.append(b);
        }
        return builder.toString();
    }

    /** One line per set bit of the dataLen-byte fault word: "Fault n" (n = bit + 1). */
    public static List<String> parseFaultInfo(Context context, String hex, int dataLen) {
        List<String> faults = new ArrayList<>();
        String binary = HexConversionUtils.hexToBinary(hex, dataLen, false);
        if (binary != null) {
            for (int i = 0; i < binary.length(); i++) {
                if (HexConversionUtils.getBitValue(binary, i)) {
                    faults.add("Fault " + (i + 1));
                }
            }
        }
        return faults;
    }

    /** The value with as many decimals as the ratio has (none for a ratio of 0 or a whole one). */
    public static String formatDecimalValue(double value, double ratio) {
        String pattern = ratio == 0 || ratio == Math.rint(ratio) ? "0" : getNumberDecimalFormat4Keep(ratio);
        return getNumberDecimalFormat(pattern).format(new BigDecimal(Double.toString(value)));
    }

    /** The number in the text; 0 when there is none. */
    public static double getDoubleValue(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static int getIntValue(String text) {
        return (int) getDoubleValue(text);
    }

    public static String format(double value, String pattern) {
        return getNumberDecimalFormat(pattern).format(value);
    }

    /** Reverses the array in place. */
    public static void reverseStringArray(String[] array) {
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            String t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }
}
