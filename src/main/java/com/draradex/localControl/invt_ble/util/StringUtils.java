package com.draradex.localControl.invt_ble.util;

import com.draradex.localmode.util.LocalCodec;

/** Decimal helpers of this package; the implementation is LocalCodec. */
public final class StringUtils extends LocalCodec {

    private StringUtils() {
    }
}
