/*
 * Adds a list check that treats a null list the same as an empty one.
 */
package com.draradex.localmodelibrary.util;

import com.draradex.localmode.util.LocalCodec;

import java.util.List;

public final class TextUtil extends LocalCodec {

    private TextUtil() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
