package com.draradex.local.afore.three.base.util;

/** The single-phase hex conversions plus the rule of a byte length and conversion back by rule. */
public final class HexConversionUtils extends com.draradex.local.afore.single.base.util.HexConversionUtils {

    private HexConversionUtils() {
    }

    /** Byte length to parser rule: 2 → 16, -2 → -16 (a negative length is a signed value). */
    public static int parseValueParseRules(int dataLen) {
        return dataLen * 8;
    }

    public static String decToHex(int rule, int value) {
        switch (rule) {
            case 8: case -8: return decToHex_U8(value);
            case 16: case -16: return decToHex_U16(value);
            case 32: case -32: return decToHex_S32(value);
            case 64: case -64: return decToHex_S64(value);
            default: return null;
        }
    }
}
