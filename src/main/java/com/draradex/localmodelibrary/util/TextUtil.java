package com.draradex.localmodelibrary.util;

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

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static String[] split(String text, int len) {
        return com.draradex.localmodelibrary2.util.TextUtil.split(text, len);
    }

    public static String getContent(String[] array, int start, int end) {
        return com.draradex.localmodelibrary2.util.TextUtil.getContent(array, start, end);
    }
}
