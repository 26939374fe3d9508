package com.zalranor.solar.util;

/**
 * Lenient number parsing of server strings.
 */
public class StringUtil {

    /** The long value of s (surrounding blanks ignored), or defValue when s is no integer. */
    public static long getLongValue(String s, long defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
