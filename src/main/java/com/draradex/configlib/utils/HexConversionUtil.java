/*
 * Moves between hex text, raw bytes and UTF-8 text; the text methods are built on hexToBytes and
 * bytesToHex, so both share their parsing and formatting.
 */
package com.draradex.configlib.utils;

import java.nio.charset.StandardCharsets;

/**
 * 十六进制转换工具：hex text (two characters a byte, spaces allowed) to bytes, bytes to upper-case
 * hex, and hex to the text it encodes.
 */
public class HexConversionUtil {

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Spaces are removed before the length is halved, so "0A 1B" gives two bytes.
        hex = hex.replaceAll(" ", "");
        // An odd digit count drops the last digit: "ABC" gives one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // A pair that is not hex makes Integer.parseInt throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking turns the byte into 0 to 255, so -1 prints as FF.
                builder.append(String.format("%02X", b & 0xFF));
            }
        }
        return builder.toString();
    }

    /**
     * Null gives "".
     */
    public static String hexToText(String hex) {
        if (hex == null) {
            return "";
        }
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    public static String textToHex(String text) {
        return text == null ? "" : bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
