package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Minimal copy for the chart and flow-diagram code (owner: shared part; its version replaces this).
 */
public class SizeUtils {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
