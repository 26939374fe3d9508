package com.draradex.sdrlocalmode.util;

import android.util.SparseArray;

import com.draradex.localmode.util.LocalCodec;

import java.util.List;

public final class TextUtil extends LocalCodec {

    private TextUtil() {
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
        return getContent(bytes, start, end);
    }
}
