/*
 * Reads screen width and height in pixels and converts dp to pixels, each call looking up the
 * display metrics of the context's resources.
 */
package com.zalranor.solar.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the context's display metrics.
 */
public class MeasureUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds halves upward: 3 dp at density 1.5 gives 4.5, plus
        // 0.5 is 5.0, so 5 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
