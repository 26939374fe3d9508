package com.draradex.localmode.invt.util;

import android.util.SparseArray;

import com.draradex.localmode.util.LocalCodec;

/** Text helpers of this package (split, isEmpty); the implementation is LocalCodec. */
public final class TextUtil extends LocalCodec {

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }
}
