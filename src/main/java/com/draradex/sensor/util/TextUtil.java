package com.draradex.sensor.util;

import java.util.List;

public class TextUtil {

    /**
     * The logger's hotspot name: "AP_" and the serial number.
     */
    public static String formatDeviceName(String sn) {
        return "AP_" + (sn == null ? "" : sn.trim());
    }

    /**
     * Parses an unsigned 32-bit number, decimal when isDecimal, else hex. -1 when the text is
     * empty, not a number or out of range.
     */
    public static long parseUnsignedInt(String text, boolean isDecimal) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        try {
            long value = Long.parseLong(text, isDecimal ? 10 : 16);
            return value < 0 || value > 0xFFFFFFFFL ? -1 : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Drops the double quotes that WifiInfo.getSSID puts around a name; null gives "".
     */
    public static String convertToNoQuotedString(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
