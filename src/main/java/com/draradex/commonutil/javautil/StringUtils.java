package com.draradex.commonutil.javautil;

/**
 * String helpers.
 */
public class StringUtils {

    /** str, or defaultStr when str is null or empty. */
    public static String formatStr(String str, String defaultStr) {
        return (str == null || str.isEmpty()) ? defaultStr : str;
    }

    /**
     * The decimal text of an unsigned 32-bit number (0 .. 4294967295, e.g. a logger serial number)
     * as the int with those 32 bits; values above Integer.MAX_VALUE come out negative. Text that is
     * no such number throws NumberFormatException.
     */
    public static int parseUnsignedInt(String str) {
        return Integer.parseUnsignedInt(str.trim());
    }
}
