package com.draradex.localmodelibrary2.util;

import android.util.SparseArray;

import java.util.List;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Cuts text into pieces of {@code len} characters; null when the text is empty or its length is
     * not a multiple of {@code len}.
     */
    public static String[] split(String text, int len) {
        if (isEmpty(text) || len <= 0 || text.length() % len > 0) {
            return null;
        }
        String[] parts = new String[text.length() / len];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = text.substring(i * len, (i + 1) * len);
        }
        return parts;
    }

    /**
     * Joins array[start..end], both inclusive; null for an empty array or start after end.
     */
    public static String getContent(String[] array, int start, int end) {
        if (isEmpty(array) || start > end) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = start; i <= end; i++) {
            builder.append(array[i]);
        }
        return builder.toString();
    }
}
