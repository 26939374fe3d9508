package com.draradex.reactnative.flowdiagram;

import android.content.Context;

import com.draradex.solar.flowdiagram.SizeUtils;

/**
 * Sizes for FlowDiagramViewManager; the same conversion as the flow diagram library's SizeUtils.
 */
public class MeasureUtils {

    public static int dp2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }
}
