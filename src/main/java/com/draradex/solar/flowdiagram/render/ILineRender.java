/*
 * Abstract base for line renderers. It keeps one shared stroke Paint plus the width, margin,
 * color, corner radius and connect type that a subclass reads when it builds a path in
 * createFlowPath and strokes it in drawFlowLine. The size setters take dp and store pixels, while
 * the defaults are set in the constructor.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.SizeUtils;

/**
 * The interface of the line.
 */
public abstract class ILineRender {

    /**
     * INNER lines run between icon centers, and OUTER lines run between icon edges or text areas
     * plus the connect margins, as DefaultLineRender applies them.
     */
    public enum ConnectType {
        INNER,
        OUTER,
    }

    public final int DEFAULT_LINE_COLOR = Color.parseColor("#BECEEB");
    public final int DEFAULT_LINE_DISABLE_COLOR = Color.parseColor("#E0E0E0");
    /**
     * This value is assigned to mLineMargin without dp conversion, so the default spacing is 30
     * raw pixels.
     */
    public final int DEFAULT_LINE_DIVIDER = 30;

    protected Context mContext;
    protected Paint mLinePaint;
    protected int mStrokeWidth;
    protected int mLineMargin;
    protected int mColor = DEFAULT_LINE_COLOR;
    protected int mDisableColor = DEFAULT_LINE_DISABLE_COLOR;
    protected int mConnectMargin;
    protected int mCenterConnectMargin;
    protected float mCornerRadius;
    protected ConnectType mConnectType;

    public ILineRender(Context context) {
        this.mContext = context;
        mLineMargin = DEFAULT_LINE_DIVIDER;
        mStrokeWidth = SizeUtils.dp2px(context, 2);
        // Both connect margins default to zero, so OUTER lines touch the icon edges until a margin
        // is set.
        mConnectMargin = SizeUtils.dp2px(context, 0);
        mCenterConnectMargin = SizeUtils.dp2px(context, 0);
        // The default radius is 10 raw pixels, while setCornerRadius converts its argument from
        // dp.
        mCornerRadius = 10;
        mConnectType = ConnectType.INNER;

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        // The STROKE style makes drawPath outline the route instead of filling the area it
        // encloses.
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * These setters take dp and store pixels, so the matching getters return pixel values.
     */
    public void setStrokeWidth(int width) {
        mStrokeWidth = SizeUtils.dp2px(mContext, width);
    }

    public void setLineMargin(int margin) {
        mLineMargin = SizeUtils.dp2px(mContext, margin);
    }

    public void setConnectMargin(int margin) {
        mConnectMargin = SizeUtils.dp2px(mContext, margin);
    }

    public void setCenterConnectMargin(int margin) {
        mCenterConnectMargin = SizeUtils.dp2px(mContext, margin);
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = SizeUtils.dp2px(mContext, radius);
    }

    /**
     * Create a path for legend.
     *
     * @param allLegends ALl legends of the header
     * @param legend     Legend to fit
     * @param center     Center legend
     */
    public abstract Path createFlowPath(FlowLegend[] allLegends, FlowLegend legend, FlowLegend center);

    /**
     * Draw the line to the canvas.
     */
    public abstract void drawFlowLine(Canvas canvas, FlowLegend legend);

    public int getCenterConnectMargin() {
        return mCenterConnectMargin;
    }

    public int getColor() {
        return mColor;
    }

    public int getConnectMargin() {
        return mConnectMargin;
    }

    public ConnectType getConnectType() {
        return mConnectType;
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public int getDisableColor() {
        return mDisableColor;
    }

    public int getLineMargin() {
        return mLineMargin;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Colors are stored as packed ARGB ints without conversion, and the subclass applies them to
     * the paint at draw time.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public void setConnectType(ConnectType connectType) {
        mConnectType = connectType;
    }

    public void setDisableColor(int disableColor) {
        mDisableColor = disableColor;
    }

    public void setLinePaint(Paint linePaint) {
        mLinePaint = linePaint;
    }
}
