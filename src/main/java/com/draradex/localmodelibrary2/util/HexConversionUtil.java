package com.draradex.localmodelibrary2.util;

/**
 * Hex text helpers for register values and frames. Hex text is big-endian, two characters a byte;
 * binary text is most significant bit first and bit 0 is its last character.
 */
public final class HexConversionUtil {

    private HexConversionUtil() {
    }

    private static String toHex(long value, int digits) {
        StringBuilder builder = new StringBuilder(Long.toHexString(value).toUpperCase());
        if (builder.length() > digits) {
            return builder.substring(builder.length() - digits);
        }
        while (builder.length() < digits) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    public static String decToHex_U8(int value) {
        return toHex(value & 0xFFL, 2);
    }

    public static String decToHex_U16(int value) {
        return toHex(value & 0xFFFFL, 4);
    }

    public static String decToHex_I16(int value) {
        return toHex(value & 0xFFFFL, 4);
    }

    public static String decToHex_U32(long value) {
        return toHex(value & 0xFFFFFFFFL, 8);
    }

    public static String decToHex_I32(int value) {
        return toHex(value & 0xFFFFFFFFL, 8);
    }

    public static int hexToDec_U16(String hex) {
        return (int) (Long.parseLong(hex, 16) & 0xFFFF);
    }

    public static int hexToDec_I16(String hex) {
        return (short) hexToDec_U16(hex);
    }

    public static long hexToDec_U32(String hex) {
        return Long.parseLong(hex, 16) & 0xFFFFFFFFL;
    }

    public static int hexToDec_I32(String hex) {
        return (int) hexToDec_U32(hex);
    }

    /**
     * Bytes as ASCII text; NUL bytes (padding) are dropped.
     */
    public static String hexToText(String hex) {
        StringBuilder builder = new StringBuilder();
        for (byte b : hexToBytes(hex)) {
            if (b != 0) {
                builder.append((char) (b & 0xFF));
            }
        }
        return builder.toString().trim();
    }

    public static String hexToBinary(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            builder.append("0000", bits.length(), 4).append(bits);
        }
        return builder.toString();
    }

    public static String binaryToHex(String binary) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i + 4 <= binary.length(); i += 4) {
            builder.append(Integer.toHexString(Integer.parseInt(binary.substring(i, i + 4), 2)).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * @return 1 or 0, the value of bit {@code bit} counted from the right end
     */
    public static int getBitValue(String binary, int bit) {
        return binary.charAt(binary.length() - 1 - bit) == '1' ? 1 : 0;
    }

    public static String setBitValue(String binary, int bit, boolean value) {
        char[] chars = binary.toCharArray();
        chars[chars.length - 1 - bit] = value ? '1' : '0';
        return new String(chars);
    }

    public static String setBitValue(String binary, java.util.List<Integer> bits, java.util.List<Boolean> values) {
        for (int i = 0; i < bits.size(); i++) {
            binary = setBitValue(binary, bits.get(i), values.get(i));
        }
        return binary;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(toHex(b & 0xFF, 2));
        }
        return builder.toString();
    }

    /**
     * Modbus CRC16 (poly A001, init FFFF) as 4 hex characters, high byte first; frames send it
     * reversed (low byte first).
     */
    public static String getCRC16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return toHex(crc, 4);
    }

    /**
     * Logger frame checksum: the low byte of the sum of all bytes.
     */
    public static String getChecksum(String hex) {
        int sum = 0;
        for (byte b : hexToBytes(hex)) {
            sum += b & 0xFF;
        }
        return toHex(sum & 0xFF, 2);
    }

    /**
     * Reverses the byte order: "1234ABCD" gives "CDAB3412".
     */
    public static String reverseHex(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }
}
