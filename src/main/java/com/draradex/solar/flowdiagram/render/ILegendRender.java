/*
 * Abstract base for legend renderers. It holds the paints, colors, pixel text sizes and value
 * format shared by subclasses, which supply measuring, icon placement and drawing. The constructor
 * sets the defaults: a 15 sp bold value text, 12 sp title and sub-value text, and a two-decimal
 * number format. Text size setters take sp and store pixels, while color and paint setters store
 * their arguments directly.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Size;
import android.view.View;

import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.SizeUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * The interface of the legend.
 */
public abstract class ILegendRender {
    /**
     * This is in sp; the constructor converts it to pixels before storing it in mValueTextSize.
     */
    public static final int DEFAULT_TEXT_SIZE_SP = 15;
    public static final String DEFAULT_VALUE_UNABLE_TEXT = "--";
    public static final int DEFAULT_TITLE_COLOR = Color.parseColor("#999999");
    public static final int DEFAULT_VALUE_COLOR = Color.parseColor("#39414A");
    public static final int DEFAULT_SUB_VALUE_COLOR = Color.parseColor("#9B9999");

    protected Context mContext;
    protected Paint mBitmapPaint;
    protected Paint mTitlePaint;
    protected Paint mValuePaint;
    protected Paint mSubValuePaint;
    protected int mTitleColor = ILegendRender.DEFAULT_TITLE_COLOR;
    protected int mValueColor = ILegendRender.DEFAULT_VALUE_COLOR;
    protected int mSubValueColor = ILegendRender.DEFAULT_SUB_VALUE_COLOR;
    protected DecimalFormat mValueFormat;
    protected int mTitleTextSize;
    protected int mValueTextSize;
    protected int mSubValueTextSize;

    public ILegendRender(Context context) {
        this.mContext = context;
        mValueTextSize = SizeUtils.sp2px(context, DEFAULT_TEXT_SIZE_SP);
        mTitleTextSize = SizeUtils.sp2px(context, 12);
        mSubValueTextSize =  SizeUtils.sp2px(context, 12);
        // The format truncates toward zero instead of rounding: 1.239 becomes "1.23" and -1.239
        // becomes "-1.23". The decimal separator is forced to '.' whatever the default locale
        // uses.
        mValueFormat = new DecimalFormat("0.00");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        mValueFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        mValueFormat.setRoundingMode(RoundingMode.DOWN);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);
        mBitmapPaint.setColor(Color.RED);

        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setDither(true);
        // The title and sub-value paints are centered, so the x passed to drawText is the middle
        // of the text. The value paint keeps the default left alignment and is made bold.
        mTitlePaint.setTextAlign(Paint.Align.CENTER);

        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setDither(true);
        mValuePaint.setTextSize(mValueTextSize);
        mValuePaint.setFakeBoldText(true);

        mSubValuePaint = new Paint();
        mSubValuePaint.setAntiAlias(true);
        mSubValuePaint.setDither(true);
        mSubValuePaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * Calculate the width and height of the legend.
     *
     * @param context Context
     * @param legend Legend to fit
     * @param maxWidth Maximum width
     */
    public abstract Size calcLegendItemSize(Context context, FlowLegend legend, int maxWidth);

    /**
     * Returns the center point of the icon in the legend.
     *
     * @param header Header
     * @param legend Legend to fit
     * @param measureWidth The measured width
     * @param measureHeight The measured height
     */
    public abstract PointF calcLegendIconCenterPoint(View header, FlowLegend legend, int measureWidth, int measureHeight);

    /**
     * Add the offset of the legend position
     */
    public int[] calcLegendOffset(View itemView, FlowLegend legend) {
        // By default a legend is not shifted. Subclasses may return a non-zero pair.
        return new int[]{0, 0};
    }

    /**
     * Draw the legend to the canvas.
     */
    public abstract void drawLegend(Canvas canvas, FlowLegend legend);

    /**
     * The text size setters take sp and store pixels, and the getters return pixels. Passing a
     * getter's result back into a setter therefore converts it a second time.
     */
    public void setTitleTextSize(int size) {
        this.mTitleTextSize = SizeUtils.sp2px(mContext, size);
    }

    public void setValueTextSize(int size) {
        this.mValueTextSize = SizeUtils.sp2px(mContext, size);
    }

    public void setSubValueTextSize(int size) {
        this.mSubValueTextSize = SizeUtils.sp2px(mContext, size);
    }


    /**
     * The getters hand out the live Paint objects, so changes made through them affect this
     * renderer directly.
     */
    public Paint getBitmapPaint() {
        return mBitmapPaint;
    }

    public int getSubValueColor() {
        return mSubValueColor;
    }

    public Paint getSubValuePaint() {
        return mSubValuePaint;
    }

    public int getSubValueTextSize() {
        return mSubValueTextSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public Paint getTitlePaint() {
        return mTitlePaint;
    }

    public int getTitleTextSize() {
        return mTitleTextSize;
    }

    public int getValueColor() {
        return mValueColor;
    }

    public DecimalFormat getValueFormat() {
        return mValueFormat;
    }

    public Paint getValuePaint() {
        return mValuePaint;
    }

    public int getValueTextSize() {
        return mValueTextSize;
    }

    public void setBitmapPaint(Paint bitmapPaint) {
        mBitmapPaint = bitmapPaint;
    }

    public void setSubValueColor(int subValueColor) {
        mSubValueColor = subValueColor;
    }

    public void setSubValuePaint(Paint subValuePaint) {
        mSubValuePaint = subValuePaint;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public void setTitlePaint(Paint titlePaint) {
        mTitlePaint = titlePaint;
    }

    public void setValueColor(int valueColor) {
        mValueColor = valueColor;
    }

    public void setValueFormat(DecimalFormat valueFormat) {
        mValueFormat = valueFormat;
    }

    public void setValuePaint(Paint valuePaint) {
        mValuePaint = valuePaint;
    }
}
