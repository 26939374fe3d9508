/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibraryble.util;

import com.draradex.localmode.util.LocalCodec;

public final class HexConversionUtil {
    public static String hexToBinary(String hex) { return LocalCodec.hexToBinary(hex); }
    public static String binaryToHex(String binary) { return LocalCodec.binaryToHex(binary); }
    public static int getBitValue(String binary, int index) { return LocalCodec.bit(binary, index) ? 1 : 0; }
    public static String setBitValue(String binary, int index, boolean value) { return LocalCodec.withBit(binary, index, value); }
}
