package com.draradex.local.syw.base.util;

import com.draradex.localmode.util.LocalCodec;

/** Hex, CRC and checksum conversions of this package; the implementation is the shared LocalCodec. */
public final class HexConversionUtils extends LocalCodec {

    private HexConversionUtils() {
    }
}
