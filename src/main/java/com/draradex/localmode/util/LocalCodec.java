/*
 * Static conversions on hex strings: parse and tail decode the rightmost digits into a number, hex
 * encodes a number back with left zero padding or left cutting, and the byte, CRC, checksum, text,
 * bit and decimal helpers build on those two. Request and reply frames are assembled and taken
 * apart with them; SendCommand, for example, combines decToHex, reverseHex, getCRC16 and
 * getChecksum. There are no fields, so nothing is shared between calls. The protected constructor
 * lets package classes such as StringUtils and TextUtil extend it.
 */
package com.draradex.localmode.util;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The one implementation of the hex, CRC, checksum, text and decimal helpers that the local-mode
 * packages call under their own class names (HexConversionUtils, StringUtils, TextUtil,
 * NumericUtil, HexConversionUtil ...). Those classes extend or delegate to this one.
 * Hex strings are upper case, big-endian (first digit most significant).
 */
public class LocalCodec {

    protected LocalCodec() {
    }

    // ---- hex -> number ----

    private static long parse(String hex) {
        // Null, empty and non-hex input all decode to 0; parseUnsignedLong accepts up to 16
        // digits, so FFFFFFFFFFFFFFFF gives -1 as a long.
        if (hex == null || hex.isEmpty()) return 0;
        try {
            return Long.parseUnsignedLong(hex.trim(), 16);
        } catch (NumberFormatException e) {
            return 0; // not hex (e.g. "--"): 0
        }
    }

    /**
     * Keeps only the last digits characters, so wider values are cut from the left: tail("12345",
     * 4) is "2345"; null becomes the empty string.
     */
    private static String tail(String hex, int digits) {
        if (hex == null) return "";
        hex = hex.trim();
        return hex.length() > digits ? hex.substring(hex.length() - digits) : hex;
    }

    public static int hexToDec_U8(String hex) {
        // The cut comes before the mask: "1FF" becomes "FF" and then 255.
        return (int) (parse(tail(hex, 2)) & 0xFF);
    }

    public static int hexToDec_S8(String hex) {
        // The cast to byte sign-extends: "FF" gives -1 and "7F" gives 127.
        return (byte) parse(tail(hex, 2));
    }

    public static int hexToDec_U16(String hex) {
        return (int) (parse(tail(hex, 4)) & 0xFFFF);
    }

    public static int hexToDec_S16(String hex) {
        // The 16-bit version of the same: "FFFE" gives -2.
        return (short) parse(tail(hex, 4));
    }

    public static long hexToDec_U32(String hex) {
        // The mask keeps the result positive, up to 4294967295.
        return parse(tail(hex, 8)) & 0xFFFFFFFFL;
    }

    public static int hexToDec_S32(String hex) {
        return (int) parse(tail(hex, 8));
    }

    public static long hexToDec_U64(String hex) {
        // A long has no unsigned range, so values with the top bit set come out negative, exactly
        // as hexToDec_S64 returns them.
        return parse(tail(hex, 16));
    }

    public static long hexToDec_S64(String hex) {
        return parse(tail(hex, 16));
    }

    // ---- number -> hex ----

    private static String hex(long value, int digits) {
        // For a negative long, toHexString gives all 16 digits of its two's complement, which the
        // cut below then trims.
        String s = Long.toHexString(value).toUpperCase(Locale.ROOT);
        // Too long keeps the rightmost digits and too short is padded with zeros on the left:
        // hex(500, 4) is "01F4" and hex(0x12345, 4) is "2345".
        if (s.length() > digits) return s.substring(s.length() - digits);
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < digits; i++) sb.append('0');
        return sb.append(s).toString();
    }

    public static String decToHex_U8(int value) {
        return hex(value & 0xFF, 2);
    }

    public static String decToHex_S8(int value) {
        // Negative inputs come out in two's complement: -1 gives "FF", the same digits as
        // decToHex_U8(255).
        return hex(value & 0xFF, 2);
    }

    public static String decToHex_U16(int value) {
        return hex(value & 0xFFFF, 4);
    }

    public static String decToHex_S16(int value) {
        return hex(value & 0xFFFF, 4);
    }

    public static String decToHex_S32(int value) {
        // -2 gives "FFFFFFFE".
        return hex(value & 0xFFFFFFFFL, 8);
    }

    public static String decToHex_U32(long value) {
        return hex(value & 0xFFFFFFFFL, 8);
    }

    public static String decToHex_U64(long value) {
        return hex(value, 16);
    }

    public static String decToHex_S64(long value) {
        return hex(value, 16);
    }

    /** Left-pads (or cuts from the left) a hex string to len digits. */
    public static String hexFill(String hex, int len) {
        // Parses at most the last 16 digits and re-encodes them, so hexFill("1F", 4) is "001F" and
        // non-hex input becomes len zeros.
        return hex(parse(tail(hex, 16)), len);
    }

    // ---- bytes ----

    public static byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[0];
        // Spaces are removed, so "A5 01" and "A501" give the same bytes; an odd last digit is
        // dropped by the integer division, and a non-hex pair makes Integer.parseInt throw
        // NumberFormatException.
        hex = hex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // b & 0xFF maps a negative byte into 0..255 before encoding, so byte 0x80 gives "80"; null
        // gives the empty string.
        if (bytes != null) for (byte b : bytes) sb.append(hex(b & 0xFF, 2));
        return sb.toString();
    }

    /** Reverses the byte order: "1234" -> "3412". */
    public static String reverseHex(String hex) {
        if (hex == null) return null;
        StringBuilder sb = new StringBuilder();
        // Walks digit pairs from the end, so an odd-length string loses its first digit: "12345"
        // gives "4523".
        for (int i = hex.length() - 2; i >= 0; i -= 2) sb.append(hex, i, i + 2);
        return sb.toString();
    }

    /** Modbus CRC16 (poly 0xA001, init 0xFFFF) as 4 hex digits, high byte first. */
    public static String getCRC16(byte[] bytes) {
        // Each byte is XORed into the low 8 bits, then eight shift steps apply the polynomial bit
        // by bit.
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // The high byte comes first here, so callers building Modbus frames reverse it: for
        // 010300000001 this returns "0A84" and the frame carries 84 0A.
        return hex(crc, 4);
    }

    public static String getCRC16(String hex) {
        return getCRC16(hexToBytes(hex));
    }

    /** Sum of the bytes, low 8 bits, as 2 hex digits (the logger frame checksum). */
    public static String getChecksum(String hex) {
        int sum = 0;
        // Bytes are added as values 0..255 and only the low 8 bits are kept: A5 + 5B is 100,
        // giving "00".
        for (byte b : hexToBytes(hex)) sum += b & 0xFF;
        return hex(sum & 0xFF, 2);
    }

    // ---- text ----

    public static String hexToText(String hex) {
        byte[] bytes = hexToBytes(hex);
        // Trailing 00 bytes are dropped before decoding and whitespace is trimmed afterwards, so
        // "41420000" gives "AB".
        int len = bytes.length;
        while (len > 0 && bytes[len - 1] == 0) len--;
        return new String(bytes, 0, len, StandardCharsets.US_ASCII).trim();
    }

    public static String textToHex(String text) {
        // Null gives the empty string; characters outside ASCII are encoded as 3F ('?').
        return bytesToHex(text == null ? new byte[0] : text.getBytes(StandardCharsets.US_ASCII));
    }

    /** Cuts text into pieces of len characters; null when empty or not a whole number of pieces. */
    public static String[] split(String text, int len) {
        // A length that is not a multiple of len returns null instead of a short last piece, so an
        // odd-digit hex reply gives null, which SocketTask turns into an empty array.
        if (text == null || text.isEmpty() || len <= 0 || text.length() % len != 0) return null;
        String[] parts = new String[text.length() / len];
        for (int i = 0; i < parts.length; i++) parts[i] = text.substring(i * len, i * len + len);
        return parts;
    }

    public static String[] splitString(String hex) {
        return split(hex, 2);
    }

    /** Joins parts start..end (inclusive); null for an empty array or start > end. */
    public static String getContent(String[] parts, int start, int end) {
        // start and end must lie inside parts: getContent(["A5","01","02"], 1, 2) is "0102".
        if (parts == null || parts.length == 0 || start > end) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = start; i <= end; i++) sb.append(parts[i]);
        return sb.toString();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String[] parts) {
        return parts == null || parts.length == 0;
    }

    // ---- bits (binary strings, bit 0 is the last character) ----

    public static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder();
        if (hex != null) for (char c : hex.toCharArray()) {
            // Each hex digit becomes exactly four bits, padded on the left: "A3" gives "10100011".
            String b = Integer.toBinaryString(Character.digit(c, 16));
            sb.append("0000", 0, 4 - b.length()).append(b);
        }
        return sb.toString();
    }

    public static String binaryToHex(String binary) {
        StringBuilder sb = new StringBuilder();
        // Left-pads to a whole number of 4-bit groups: "101" becomes "0101", which gives "5".
        int pad = (4 - binary.length() % 4) % 4;
        String b = "000".substring(0, pad) + binary;
        for (int i = 0; i < b.length(); i += 4) {
            sb.append(Character.toUpperCase(Character.forDigit(Integer.parseInt(b.substring(i, i + 4), 2), 16)));
        }
        return sb.toString();
    }

    public static boolean bit(String binary, int index) {
        // The index counts from the right end, and an index past the left end reads as false.
        int pos = binary.length() - 1 - index;
        return pos >= 0 && binary.charAt(pos) == '1';
    }

    public static String withBit(String binary, int index, boolean value) {
        int pos = binary.length() - 1 - index;
        // An index past the left end returns the string unchanged instead of widening it:
        // withBit("01", 3, true) is "01".
        if (pos < 0) return binary;
        StringBuilder sb = new StringBuilder(binary);
        sb.setCharAt(pos, value ? '1' : '0');
        return sb.toString();
    }

    // ---- decimal ----

    public static double multiply(double a, double b) {
        // Going through Double.toString avoids binary noise: multiply(0.1, 3) is 0.3, whereas 0.1
        // * 3 is 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double divide(double a, double b) {
        // Rounds half up at 10 decimals, so 1 / 3 gives 0.3333333333; a b of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static DecimalFormat getNumberDecimalFormat(String pattern) {
        // US symbols make the decimal separator a dot whatever the device locale.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** The pattern that keeps as many decimals as the ratio has: 0.1 -> "0.0", 1 -> "0". */
    public static String getNumberDecimalFormat4Keep(double ratio) {
        // scale counts the decimals left after trailing zeros are stripped; 100 strips to 1E+2
        // with scale -2, which falls into the "0" case.
        int scale = new BigDecimal(Double.toString(ratio)).stripTrailingZeros().scale();
        if (scale <= 0) return "0";
        StringBuilder sb = new StringBuilder("0.");
        for (int i = 0; i < scale; i++) sb.append('0');
        return sb.toString();
    }
}
