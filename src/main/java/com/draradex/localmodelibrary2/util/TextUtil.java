/*
 * Null-or-empty checks for text, lists and sparse arrays; each overload treats null the same as
 * zero length, so callers need no separate null test before using the value.
 */
package com.draradex.localmodelibrary2.util;

import android.util.SparseArray;

import com.draradex.localmode.util.LocalCodec;

import java.util.List;

/**
 * Emptiness checks and hex text cutting (split, getContent from LocalCodec).
 */
public final class TextUtil extends LocalCodec {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }
}
