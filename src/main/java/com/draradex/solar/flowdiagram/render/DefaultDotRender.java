/*
 * Draws the dot with one reused paint: a fill pass in the dot colour, then a white stroke pass on
 * the same radius when the stroke width is above 0. Radius and stroke are held in pixels,
 * converted from dp at construction and in each setter.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.draradex.solar.flowdiagram.SizeUtils;

/**
 * A filled circle in the dot colour with a white ring around it. The setters take dp.
 */
public class DefaultDotRender implements IDotRender {

    private final Context mContext;
    private final Paint mPaint;
    private int mDotColor = Color.parseColor("#4A90E2");
    private int mDotRadius;
    private int mDotStrokeWidth;

    public DefaultDotRender(Context context) {
        mContext = context;
        // Defaults are 3 dp and 1 dp; at density 2 the radius is (int)(6 + 0.5) = 6 px.
        mDotRadius = SizeUtils.dp2px(context, 3);
        mDotStrokeWidth = SizeUtils.dp2px(context, 1);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setDotColor(int color) {
        mDotColor = color;
    }

    public void setDotRadius(int radius) {
        mDotRadius = SizeUtils.dp2px(mContext, radius);
    }

    public void setDotStrokeWidth(int strokeWidth) {
        mDotStrokeWidth = SizeUtils.dp2px(mContext, strokeWidth);
    }

    @Override
    public void drawDot(Canvas canvas, float x, float y) {
        // Style and colour are set on every call because the stroke pass leaves the paint as white
        // STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mDotColor);
        canvas.drawCircle(x, y, mDotRadius, mPaint);
        // The ring straddles the circle's edge, half its width inside and half outside.
        if (mDotStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDotStrokeWidth);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, mDotRadius, mPaint);
        }
    }
}
