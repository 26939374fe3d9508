package com.draradex.local.afore.single.base.util;

import com.draradex.localmode.util.LocalCodec;

/**
 * Hex conversions of the local.afore packages on the shared LocalCodec: 48-bit values, conversion by parser rule (the
 * sign marks signed, the magnitude is the bit width), binary strings as wide as the type (bit 0 last).
 */
public class HexConversionUtils extends LocalCodec {

    /**
     * Protected, so the class can still be extended while callers use its static methods.
     */
    protected HexConversionUtils() {
    }

    public static long hexToDec_U48(String hex) {
        // Goes through the 64-bit unsigned reader after hexFill brings the hex to 12 digits, which
        // is 48 bits.
        return hexToDec_U64(hexFill(hex, 12));
    }

    public static long hexToDec_S48(String hex) {
        long value = hexToDec_U48(hex);
        // Two's complement on 48 bits: FFFFFFFFFFFF is 2^48 - 1 and gives -1, and 800000000000 is
        // 2^47 and gives -2^47.
        return value >= 1L << 47 ? value - (1L << 48) : value;
    }

    public static String decToHex_U48(long value) {
        return hexFill(decToHex_U64(value), 12);
    }

    public static String decToHex_S48(long value) {
        // Takes the same steps as decToHex_U48, so signed and unsigned 48-bit values share one
        // encoding path.
        return hexFill(decToHex_U64(value), 12);
    }

    /** The hex as the rule reads it; NumberFormatException for a rule that is no number type. */
    public static double hexToDec(int rule, String hex) throws NumberFormatException {
        // Every result is widened to double, so a 64-bit value above 2^53 loses its low digits.
        switch (rule) {
            case 8: return hexToDec_U8(hex);
            case -8: return hexToDec_S8(hex);
            case 16: return hexToDec_U16(hex);
            case -16: return hexToDec_S16(hex);
            case 32: return hexToDec_U32(hex);
            case -32: return hexToDec_S32(hex);
            case 48: return hexToDec_U48(hex);
            case -48: return hexToDec_S48(hex);
            case 64: return hexToDec_U64(hex);
            case -64: return hexToDec_S64(hex);
            // Rules such as 0, 1 or 2 that are not bit widths land here and throw.
            default: throw new NumberFormatException("parser rule " + rule);
        }
    }

    private static String toBinary(String hex, int width) {
        // width / 4 hex digits are converted, so 16 bits come from 4 digits.
        String binary = hexToBinary(hexFill(hex, width / 4));
        // Keeps the last width characters; a string shorter than width gives a negative begin
        // index and throws StringIndexOutOfBoundsException.
        return binary.substring(binary.length() - width);
    }

    /** dataLen bytes of hex as dataLen × 8 bits. */
    public static String hexToBinary(String hex, int dataLen, boolean signed) {
        // A dataLen of 0 or less gives null; 2 bytes give a 16-character string.
        return dataLen <= 0 ? null : toBinary(hex, dataLen * 8);
    }

    public static String binaryToHex(String binary, int dataLen, boolean signed) {
        // dataLen bytes make dataLen × 2 hex digits, so 2 bytes give 4 digits.
        return dataLen <= 0 ? null : hexFill(binaryToHex(binary), dataLen * 2);
    }

    /**
     * The fixed-width forms equal hexToBinary with dataLen 1, 2, 4, 6 or 8.
     */
    public static String hexToBinary_8(String hex, boolean signed) { return toBinary(hex, 8); }

    public static String hexToBinary_16(String hex, boolean signed) { return toBinary(hex, 16); }

    public static String hexToBinary_32(String hex, boolean signed) { return toBinary(hex, 32); }

    public static String hexToBinary_48(String hex, boolean signed) { return toBinary(hex, 48); }

    public static String hexToBinary_64(String hex, boolean signed) { return toBinary(hex, 64); }

    /**
     * The hex widths are the bit count / 4: 2, 4, 8, 12 and 16 digits.
     */
    public static String binaryToHex_8(String binary, boolean signed) { return hexFill(binaryToHex(binary), 2); }

    public static String binaryToHex_16(String binary, boolean signed) { return hexFill(binaryToHex(binary), 4); }

    public static String binaryToHex_32(String binary, boolean signed) { return hexFill(binaryToHex(binary), 8); }

    public static String binaryToHex_48(String binary, boolean signed) { return hexFill(binaryToHex(binary), 12); }

    public static String binaryToHex_64(String binary, boolean signed) { return hexFill(binaryToHex(binary), 16); }

    public static boolean getBitValue(String binary, int index) {
        return bit(binary, index);
    }

    public static String setBitValue(String binary, int index, boolean value) {
        return withBit(binary, index, value);
    }
}
