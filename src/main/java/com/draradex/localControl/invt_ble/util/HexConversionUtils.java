package com.draradex.localControl.invt_ble.util;

import com.draradex.localmode.util.LocalCodec;

/** Hex, CRC and number conversions of this package; the implementation is LocalCodec. */
public final class HexConversionUtils extends LocalCodec {

    private HexConversionUtils() {
    }
}
