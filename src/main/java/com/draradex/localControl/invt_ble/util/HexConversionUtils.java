package com.draradex.localControl.invt_ble.util;

import com.draradex.localmodelibrary2.util.HexConversionUtil;

/**
 * Hex conversions of this package: U/S 8 to 64 bits and the Modbus CRC of hex text; the rest is
 * localmodelibrary2's HexConversionUtil.
 */
public final class HexConversionUtils {

    private HexConversionUtils() {
    }

    public static int hexToDec_U8(String hex) {
        return Integer.parseInt(hex, 16) & 0xFF;
    }

    public static int hexToDec_S8(String hex) {
        return (byte) hexToDec_U8(hex);
    }

    public static int hexToDec_U16(String hex) {
        return HexConversionUtil.hexToDec_U16(hex);
    }

    public static int hexToDec_S16(String hex) {
        return HexConversionUtil.hexToDec_I16(hex);
    }

    public static long hexToDec_U32(String hex) {
        return HexConversionUtil.hexToDec_U32(hex);
    }

    public static int hexToDec_S32(String hex) {
        return HexConversionUtil.hexToDec_I32(hex);
    }

    /**
     * The value as a double, so that all 64 bits stay positive.
     */
    public static double hexToDec_U64(String hex) {
        return new java.math.BigInteger(hex, 16).doubleValue();
    }

    public static long hexToDec_S64(String hex) {
        return new java.math.BigInteger(hex, 16).longValue();
    }

    public static String decToHex_U8(int value) {
        return HexConversionUtil.decToHex_U8(value);
    }

    public static String decToHex_S8(int value) {
        return HexConversionUtil.decToHex_U8(value);
    }

    public static String decToHex_U16(int value) {
        return HexConversionUtil.decToHex_U16(value);
    }

    public static String decToHex_S16(int value) {
        return HexConversionUtil.decToHex_I16(value);
    }

    public static String decToHex_U32(long value) {
        return HexConversionUtil.decToHex_U32(value);
    }

    public static String decToHex_S32(int value) {
        return HexConversionUtil.decToHex_I32(value);
    }

    public static String decToHex_U64(long value) {
        return String.format("%016X", value);
    }

    public static String decToHex_S64(long value) {
        return String.format("%016X", value);
    }

    public static String getCRC16(String hex) {
        return HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(hex));
    }

    public static String reverseHex(String hex) {
        return HexConversionUtil.reverseHex(hex);
    }
}
