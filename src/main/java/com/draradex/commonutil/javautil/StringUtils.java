/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.commonutil.javautil;

public final class StringUtils {

    /** A decimal text read as an unsigned 32-bit number; 0 when it is not one. */
    public static int parseUnsignedInt(String text) {
        try {
            return Integer.parseUnsignedInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
