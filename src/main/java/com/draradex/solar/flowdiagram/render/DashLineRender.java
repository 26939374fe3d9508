package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.DashPathEffect;

import com.draradex.solar.flowdiagram.SizeUtils;

/**
 * The default connection line, drawn dashed (5 dp dashes and gaps unless set).
 */
public class DashLineRender extends DefaultLineRender {

    public DashLineRender(Context context) {
        super(context);
        setDashStyle(5, 5);
    }

    /** Dash length and gap, in dp. */
    public void setDashStyle(int dashLength, int gapLength) {
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{
                SizeUtils.dp2px(mContext, dashLength), SizeUtils.dp2px(mContext, gapLength)}, 0));
    }
}
