package com.draradex.localmodelibrary.util;

import com.draradex.localmodelibrary2.util.HexConversionUtil;

/**
 * Hex helpers of this library; the conversions are those of localmodelibrary2's HexConversionUtil.
 */
public final class NumericUtil {

    private NumericUtil() {
    }

    public static int hexToDec_Unsigned(String hex) {
        return HexConversionUtil.hexToDec_U16(hex);
    }

    public static int hexToDec_Signed(String hex) {
        return HexConversionUtil.hexToDec_I16(hex);
    }

    public static long hexToDec_U32(String hex) {
        return HexConversionUtil.hexToDec_U32(hex);
    }

    public static int hexToDec_I32(String hex) {
        return HexConversionUtil.hexToDec_I32(hex);
    }

    /**
     * Binary text of {@code width} bits with bit 0 first (index i is bit i).
     */
    public static String hexToBinaryWidthReverse(String hex, int width) {
        String binary = HexConversionUtil.hexToBinary(hex);
        StringBuilder builder = new StringBuilder(binary).reverse();
        while (builder.length() < width) {
            builder.append('0');
        }
        return builder.substring(0, width);
    }

    public static byte[] hexToBytes(String hex) {
        return HexConversionUtil.hexToBytes(hex);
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

    public static String getCRC16(byte[] bytes) {
        return HexConversionUtil.getCRC16(bytes);
    }

    public static String hexReverseOrder(String hex) {
        return HexConversionUtil.reverseHex(hex);
    }
}
