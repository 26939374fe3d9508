package com.zalranor.solar.util;

import android.content.Context;

/**
 * Minimal copy for RNBarChartManager (owner: app part; its version replaces this).
 */
public class MeasureUtil {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
