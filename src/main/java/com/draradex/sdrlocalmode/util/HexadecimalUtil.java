/*
 * Parses hex text into an int; empty or non-hex text makes parseInt throw NumberFormatException.
 */
package com.draradex.sdrlocalmode.util;

public final class HexadecimalUtil {

    private HexadecimalUtil() {
    }

    public static int hexadecimalToDecimalismUnsigned(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
