package com.draradex.localmodelibrary2.util;

import com.draradex.localmode.util.LocalCodec;

import java.util.List;

/**
 * Hex helpers of this library: LocalCodec's, plus the I16/I32 names and bit access with an int
 * result. Binary text is most significant bit first; bit 0 is its last character.
 */
public final class HexConversionUtil extends LocalCodec {

    private HexConversionUtil() {
    }

    public static String decToHex_I16(int value) {
        return decToHex_S16(value);
    }

    public static String decToHex_I32(int value) {
        return decToHex_S32(value);
    }

    public static int hexToDec_I16(String hex) {
        return hexToDec_S16(hex);
    }

    public static int hexToDec_I32(String hex) {
        return hexToDec_S32(hex);
    }

    /**
     * @return 1 or 0, the value of bit {@code bit} counted from the right end
     */
    public static int getBitValue(String binary, int bit) {
        return bit(binary, bit) ? 1 : 0;
    }

    public static String setBitValue(String binary, int bit, boolean value) {
        return withBit(binary, bit, value);
    }

    public static String setBitValue(String binary, List<Integer> bits, List<Boolean> values) {
        for (int i = 0; i < bits.size(); i++) {
            binary = withBit(binary, bits.get(i), values.get(i));
        }
        return binary;
    }
}
