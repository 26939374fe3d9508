package com.draradex.localmodelibraryble.util;

/**
 * Register bits: hex to a binary string (4 bits per hex digit, most significant first) and back. Bit index 0 is the
 * least significant bit, i.e. the last character of the binary string.
 */
public final class HexConversionUtil {

    private HexConversionUtil() {
    }

    public static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            sb.append("0000".substring(bits.length())).append(bits);
        }
        return sb.toString();
    }

    /** 1 or 0; 0 for a bit beyond the string. */
    public static int getBitValue(String binary, int bit) {
        int index = binary.length() - 1 - bit;
        return index >= 0 && index < binary.length() && binary.charAt(index) == '1' ? 1 : 0;
    }

    public static String setBitValue(String binary, int bit, boolean value) {
        StringBuilder sb = new StringBuilder(binary);
        while (sb.length() <= bit) {
            sb.insert(0, '0');
        }
        sb.setCharAt(sb.length() - 1 - bit, value ? '1' : '0');
        return sb.toString();
    }

    /** Binary string (left-padded to whole hex digits) to upper-case hex. */
    public static String binaryToHex(String binary) {
        StringBuilder bits = new StringBuilder(binary);
        while (bits.length() % 4 != 0) {
            bits.insert(0, '0');
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 4) {
            hex.append(Integer.toHexString(Integer.parseInt(bits.substring(i, i + 4), 2)).toUpperCase());
        }
        return hex.toString();
    }
}
