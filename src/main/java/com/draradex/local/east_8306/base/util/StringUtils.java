package com.draradex.local.east_8306.base.util;

import com.draradex.localmode.util.LocalCodec;

/** Number formats of this package; the implementation is the shared LocalCodec. */
public final class StringUtils extends LocalCodec {

    private StringUtils() {
    }

    /** A decimal text as an unsigned 32-bit number; NumberFormatException when it is not one. */
    public static long parseUnsignedInt(String decimal) throws NumberFormatException {
        return Integer.toUnsignedLong(Integer.parseUnsignedInt(decimal == null ? "" : decimal.trim()));
    }
}
