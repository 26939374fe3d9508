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
     * The decimal digits of str as an int; -1 when str is empty, holds anything but digits or is
     * too large.
     */
    public static int parseUnsignedInt(String str) {
        if (str == null || str.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return -1;
            }
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
