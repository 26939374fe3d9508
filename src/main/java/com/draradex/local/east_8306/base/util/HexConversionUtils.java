package com.draradex.local.east_8306.base.util;

import com.draradex.localmode.util.LocalCodec;

/**
 * Hex, CRC and checksum conversions of this package; the implementation is the shared LocalCodec. Binary strings
 * are as wide as the type (8..64 digits) and bit 0 is their last character; the sign flag changes nothing in the bits.
 */
public final class HexConversionUtils extends LocalCodec {

    private HexConversionUtils() {
    }

    private static String toBinary(String hex, int width) {
        String binary = hexToBinary(hexFill(hex, width / 4));
        return binary.substring(binary.length() - width);
    }

    public static String hexToBinary_8(String hex, boolean signed) {
        return toBinary(hex, 8);
    }

    public static String hexToBinary_16(String hex, boolean signed) {
        return toBinary(hex, 16);
    }

    public static String hexToBinary_32(String hex, boolean signed) {
        return toBinary(hex, 32);
    }

    public static String hexToBinary_64(String hex, boolean signed) {
        return toBinary(hex, 64);
    }

    public static String binaryToHex_8(String binary, boolean signed) {
        return hexFill(binaryToHex(binary), 2);
    }

    public static String binaryToHex_16(String binary, boolean signed) {
        return hexFill(binaryToHex(binary), 4);
    }

    public static String binaryToHex_32(String binary, boolean signed) {
        return hexFill(binaryToHex(binary), 8);
    }

    public static String binaryToHex_64(String binary, boolean signed) {
        return hexFill(binaryToHex(binary), 16);
    }

    public static boolean getBitValue(String binary, int index) {
        return bit(binary, index);
    }

    public static String setBitValue(String binary, int index, boolean value) {
        return withBit(binary, index, value);
    }
}
