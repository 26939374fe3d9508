package com.draradex.localmodelibrary.util;

import com.draradex.localmode.util.LocalCodec;

/**
 * Hex helpers of this library under their own names; the conversions are LocalCodec's.
 */
public final class NumericUtil extends LocalCodec {

    private NumericUtil() {
    }

    public static int hexToDec_Unsigned(String hex) {
        return hexToDec_U16(hex);
    }

    public static int hexToDec_Signed(String hex) {
        return hexToDec_S16(hex);
    }

    public static int hexToDec_I32(String hex) {
        return hexToDec_S32(hex);
    }

    /**
     * Binary text of {@code width} bits with bit 0 first (index i is bit i).
     */
    public static String hexToBinaryWidthReverse(String hex, int width) {
        StringBuilder builder = new StringBuilder(hexToBinary(hex)).reverse();
        while (builder.length() < width) {
            builder.append('0');
        }
        return builder.substring(0, width);
    }

    /**
     * Left-pads with zeros to {@code bytes} bytes (two characters each).
     */
    public static String hexFill(String hex, int bytes) {
        StringBuilder builder = new StringBuilder(hex);
        while (builder.length() < bytes * 2) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    public static String decToHex_Unsigned(int value) {
        return Integer.toHexString(value).toUpperCase();
    }

    public static String hexReverseOrder(String hex) {
        return reverseHex(hex);
    }
}
