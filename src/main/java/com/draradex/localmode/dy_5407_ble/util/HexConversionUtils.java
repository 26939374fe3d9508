package com.draradex.localmode.dy_5407_ble.util;

import com.draradex.localmode.util.LocalCodec;

/** Hex, CRC and number conversions of this package; the implementation is LocalCodec. */
public final class HexConversionUtils extends LocalCodec {
}
