/*
 * Holds no state; each method forwards its argument to one or two LocalCodec conversions.
 */
package com.draradex.localmode.invt.util;

import com.draradex.localmode.util.LocalCodec;

/** Hex conversions under this package's names; the implementation is LocalCodec. */
public final class HexadecimalUtil {

    private HexadecimalUtil() {
    }

    public static int hexadecimalToDecimalismUnsigned(String hex) {
        // The cast keeps the low 32 bits, so a value above 7FFFFFFF comes back negative: FFFFFFFF
        // gives -1.
        return (int) LocalCodec.hexToDec_U32(hex);
    }

    public static int hexadecimalToDecimalismSigned(String hex) {
        String h = hex == null ? "" : hex.trim();
        // Up to four digits are read as a 16-bit signed value and longer ones as 32-bit, so FFFE
        // gives -2 while 0000FFFE gives 65534; null becomes the empty string, which LocalCodec
        // parses as 0.
        return h.length() <= 4 ? LocalCodec.hexToDec_S16(h) : LocalCodec.hexToDec_S32(h);
    }

    public static String convertHexToString(String hex) {
        return LocalCodec.hexToText(hex);
    }
}
