package com.draradex.local.afore.three.base.util;

/**
 * Byte stuffing between the STX (02) and ETX (03) delimiters: a 02, 03 or 10 (DLE) byte inside the frame is sent
 * as DLE followed by the byte.
 */
public final class EscapeUtils {

    private EscapeUtils() {
    }

    public static String escapeSendCommand(String hex) {
        StringBuilder builder = new StringBuilder();
        String[] bytes = HexConversionUtils.splitString(hex);
        if (bytes != null) {
            for (String b : bytes) {
                if ("02".equals(b) || "03".equals(b) || "10".equals(b)) {
                    builder.append("10");
                }
                builder.append(b);
            }
        }
        return builder.toString();
    }
}
