package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Screen measures.
 */
public class MeasureUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
