/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibrary.util;

import com.draradex.localmode.util.LocalCodec;

public final class NumericUtil {
    public static byte[] hexToBytes(String hex) { return LocalCodec.hexToBytes(hex); }
    /** Left-pads hex to byteCount bytes. */
    public static String hexFill(String hex, int byteCount) { return LocalCodec.hexFill(hex, byteCount * 2); }
    public static String decToHex_Unsigned(int value) { return Integer.toHexString(value).toUpperCase(); }
    public static String getCRC16(byte[] bytes) { return LocalCodec.getCRC16(bytes); }
    public static String hexReverseOrder(String hex) { return LocalCodec.reverseHex(hex); }
    public static int hexToDec_Unsigned(String hex) { return (int) LocalCodec.hexToDec_U32(hex); }
}
