package com.draradex.local.afore.three.base.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The single-phase text helpers plus the three-phase status/fault lists and PQ-mode values. */
public final class StringUtils extends com.draradex.local.afore.single.base.util.StringUtils {

    private StringUtils() {
    }

    /** One line per status byte: "Status n: value". */
    public static List<String> parseInverterStatusInfo(Context context, String[] bytes) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            lines.add("Status " + (i + 1) + ": " + HexConversionUtils.hexToDec_U8(bytes[i]));
        }
        return lines;
    }

    /** One line per set fault bit, counted from bit 0 of the first byte: "Fault n". */
    public static List<String> parseInverterFaultInfo(Context context, String[] bytes) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            int value = HexConversionUtils.hexToDec_U8(bytes[i]);
            for (int bit = 0; bit < 8; bit++) {
                if ((value >> bit & 1) == 1) {
                    lines.add("Fault " + (i * 8 + bit + 1));
                }
            }
        }
        return lines;
    }

    /** A power factor kept in hundredths: 95 → "0.95". */
    public static String readPqModePowerFactor(Context context, int value) {
        return format(value / 100.0, "0.00");
    }

    /** A reactive power kept in percent: 30 → "30%". */
    public static String readPqModeReactive(Context context, int value) {
        return value + "%";
    }
}
