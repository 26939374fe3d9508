package com.draradex.configlib.utils;

/**
 * 字符串工具：hex chunks, escaping of SSIDs and passwords for AT commands, byte printing.
 */
public class StringUtil {

    /**
     * Splits into chunks of the given length; the last chunk may be shorter. Null gives null.
     */
    public static String[] split(String text, int length) {
        if (text == null || length <= 0) {
            return null;
        }
        int count = (text.length() + length - 1) / length;
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = text.substring(i * length, Math.min(text.length(), (i + 1) * length));
        }
        return result;
    }

    /**
     * Joins the elements from start to end, both inclusive; null when start is after end.
     */
    public static String getContent(String[] strGroup, int start, int end) {
        if (strGroup == null || strGroup.length <= 0 || start > end) {
            return null;
        }
        StringBuilder value = new StringBuilder();
        for (int i = start; i <= end; i++) {
            value.append(strGroup[i]);
        }
        return value.toString();
    }

    /**
     * Puts a backslash before the characters the logger's AT parser treats as separators or
     * escapes: backslash, comma, double quote.
     */
    public static String escapeString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == ',' || c == '"') {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public static String printByteArray(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                builder.append(String.format("%02X ", b & 0xFF));
            }
        }
        return builder.toString().trim();
    }

    /**
     * Copies len bytes from off; fewer when the array ends first.
     */
    public static byte[] extractBytes(byte[] data, int off, int len) {
        int count = Math.max(0, Math.min(len, data.length - off));
        byte[] result = new byte[count];
        System.arraycopy(data, off, result, 0, count);
        return result;
    }
}
