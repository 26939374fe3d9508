package com.draradex.local.syw.base.util;

import com.draradex.localmode.util.LocalCodec;

/** Text-to-number helpers of this package. */
public final class StringUtils extends LocalCodec {

    private StringUtils() {
    }

    /** The whole number the text holds (a decimal part is dropped); 0 when it holds none. */
    public static int getIntValue(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
