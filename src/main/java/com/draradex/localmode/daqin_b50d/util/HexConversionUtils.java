/*
 * Each method passes its argument unchanged to LocalCodec and returns the result, giving this
 * package one static conversion class. The 32- and 64-bit forms take or return long, except
 * hexToDec_S32 and decToHex_S32, which use int.
 */
package com.draradex.localmode.daqin_b50d.util;

import com.draradex.localmode.util.LocalCodec;

/**
 * Hex, CRC and number conversions of this package, spelled out for its Kotlin callers; the
 * implementation is LocalCodec.
 */
public final class HexConversionUtils {

    /**
     * No instances; the class is used only through its static methods.
     */
    private HexConversionUtils() {
    }

    public static int hexToDec_U8(String h) { return LocalCodec.hexToDec_U8(h); }
    public static int hexToDec_S8(String h) { return LocalCodec.hexToDec_S8(h); }
    public static int hexToDec_U16(String h) { return LocalCodec.hexToDec_U16(h); }
    public static int hexToDec_S16(String h) { return LocalCodec.hexToDec_S16(h); }
    public static long hexToDec_U32(String h) { return LocalCodec.hexToDec_U32(h); }
    public static int hexToDec_S32(String h) { return LocalCodec.hexToDec_S32(h); }
    public static long hexToDec_U64(String h) { return LocalCodec.hexToDec_U64(h); }
    public static long hexToDec_S64(String h) { return LocalCodec.hexToDec_S64(h); }
    public static String decToHex_U8(int v) { return LocalCodec.decToHex_U8(v); }
    public static String decToHex_S8(int v) { return LocalCodec.decToHex_S8(v); }
    public static String decToHex_U16(int v) { return LocalCodec.decToHex_U16(v); }
    public static String decToHex_S16(int v) { return LocalCodec.decToHex_S16(v); }
    public static String decToHex_S32(int v) { return LocalCodec.decToHex_S32(v); }
    public static String decToHex_U32(long v) { return LocalCodec.decToHex_U32(v); }
    public static String decToHex_U64(long v) { return LocalCodec.decToHex_U64(v); }
    public static String decToHex_S64(long v) { return LocalCodec.decToHex_S64(v); }
    public static String getCRC16(String hex) { return LocalCodec.getCRC16(hex); }
    public static String reverseHex(String hex) { return LocalCodec.reverseHex(hex); }
    public static byte[] hexToBytes(String hex) { return LocalCodec.hexToBytes(hex); }
    public static String hexToText(String hex) { return LocalCodec.hexToText(hex); }
    public static String textToHex(String text) { return LocalCodec.textToHex(text); }

    /** Bit index of a binary string, bit 0 being its last character. */
    public static boolean getBitValue(String binary, int index) { return LocalCodec.bit(binary, index); }

    /** Binary to hex; fill16 pads the result to one 16-bit register (4 digits). */
    public static String binaryToHex_16(String binary, boolean fill16) {
        // With fill16 the result is filled to Math.max(4, length) digits: a result under 4 digits
        // is brought to 4, and a longer one keeps its own length.
        String hex = LocalCodec.binaryToHex(binary);
        return fill16 ? LocalCodec.hexFill(hex, Math.max(4, hex.length())) : hex;
    }
}
