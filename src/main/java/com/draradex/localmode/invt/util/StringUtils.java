package com.draradex.localmode.invt.util;

import com.draradex.localmode.util.LocalCodec;

/** Decimal arithmetic and number formats of this package; the implementation is LocalCodec. */
public final class StringUtils extends LocalCodec {
}
