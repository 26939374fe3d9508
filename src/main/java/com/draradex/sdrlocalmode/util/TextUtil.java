package com.draradex.sdrlocalmode.util;

import android.util.SparseArray;

import java.util.List;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Joins bytes[start..end], both inclusive; null when the array is empty or start is after end.
     */
    public static String getContentFromBytes(String[] bytes, int start, int end) {
        return com.draradex.localmodelibrary2.util.TextUtil.getContent(bytes, start, end);
    }
}
