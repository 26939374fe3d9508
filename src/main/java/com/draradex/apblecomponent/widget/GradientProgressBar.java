/*
 * Custom view that draws a horizontal progress bar, filled from the left padding to a width
 * proportional to progress over max, in either a left-to-right two-color gradient or a single
 * color, with optional rounded ends. XML attributes set the initial values, onLayout caches size
 * and padding, and onDraw computes the filled width from them. Only setProgress and setBgGradient
 * request a redraw; the other setters take effect on the next draw.
 */
package com.draradex.apblecomponent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.apblecomponent.R;
import com.draradex.commonutil.javautil.BigDecimalUtils;

/**
 * 功能简介: 渐变圆角进度ProgressBar
 */
public class GradientProgressBar extends View {

    private Context mContext;
    private Paint progressPaint;
    /**
     * Size and padding fields are refreshed in onLayout; before the first layout they are zero, so
     * nothing visible is drawn.
     */
    private int mWidth;
    private int mHeight;
    private int mPadL;
    private int mPadR;
    private int mPadT;
    private int mPadB;
    //进度条颜色
    private int mProgressStartColor;//开始颜色
    private int mProgressEndColor;//结束颜色
    private int mBarBgColor;//背景颜色
    /**
     * Only used when isBgGradient is false, because a set shader overrides the paint color.
     */
    private int mBarProgressColor;// 进度颜色  上面  *设置了渐变 *此颜色变量不生效
    private float max;//进度条最大
    private float progress;//当前进度
    private boolean isBgGradient;//是否设置渐变色(为false 取barProgressColor)
    private boolean isProgressStrokeCapRound;//是否设置进度条末端圆角
    /**
     * A value of zero or less is replaced by half the view height on the next draw.
     */
    private float defaultCapRoundRadius;//圆角大小

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // attrs is null when the view is built from code; the default values below then apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.apble_GradientProgressBar);
        try {
            mBarBgColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_barBgColor, ContextCompat.getColor(mContext, R.color.apble_gradient_progress_bg_color));
            isBgGradient = typedArray.getBoolean(R.styleable.apble_GradientProgressBar_apble_isBgGradient, true);
            mBarProgressColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_barProgressColor, ContextCompat.getColor(mContext, R.color.apble_gradient_progress_progress_color));
            mProgressStartColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_startProgressColor, ContextCompat.getColor(mContext, R.color.apble_gradient_progress_start_color));
            mProgressEndColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_endProgressColor, ContextCompat.getColor(mContext, R.color.apble_gradient_progress_end_color));
            isProgressStrokeCapRound = typedArray.getBoolean(R.styleable.apble_GradientProgressBar_apble_isProgressStrokeCapRound, true);
            progress = typedArray.getFloat(R.styleable.apble_GradientProgressBar_apble_defaultGradientProgress, 0f);
            // With max left at 0 the bar stays empty until setMax and setProgress give positive
            // values.
            max = typedArray.getFloat(R.styleable.apble_GradientProgressBar_apble_defaultGradientMax, 0f);
            defaultCapRoundRadius = typedArray.getDimension(R.styleable.apble_GradientProgressBar_apble_defaultCapRoundRadius, mContext.getResources().getDimension(R.dimen.apble_gradient_progress_round_size));
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(mBarProgressColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mPadL = getPaddingLeft();
        mPadR = getPaddingRight();
        mPadT = getPaddingTop();
        mPadB = getPaddingBottom();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (defaultCapRoundRadius <= 0) {
            // The fallback is written back to the field, so a 40 px tall view keeps a 20 px radius
            // even if its height later changes.
            defaultCapRoundRadius = mHeight / 2f;
        }
        if (max > 0 && progress > 0) {
            if (progress > max) {
                progress = max;
            }
            // Filled right edge = width × (progress / max) via BigDecimalUtils with argument 3;
            // for a 300 px view at progress 150 of max 300 this is 150 px, and the rectangle spans
            // mPadL to 150 - mPadR.
            float progressPixel = BigDecimalUtils.multiply(mWidth, BigDecimalUtils.divide(progress, max, 3), 3);
            // 设置渐变色
            progressPaint.setShader(isBgGradient ? getLinearGradient(progressPixel) : null);
            //判断是否设置进度条末端圆角
            if (isProgressStrokeCapRound && Build.VERSION.SDK_INT > 21)
                canvas.drawRoundRect(mPadL, mPadT, progressPixel - mPadR, mHeight - mPadB, defaultCapRoundRadius, defaultCapRoundRadius, progressPaint);
            else
                canvas.drawRect(mPadL, mPadT, progressPixel - mPadR, mHeight - mPadB, progressPaint);
        }

    }

    public void setBgGradient(boolean bgGradient) {
        isBgGradient = bgGradient;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setProgress(float progress) {
        // Clamps to 0..max against the current max, so call setMax first; with the default max of
        // 0 every value becomes 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private LinearGradient getLinearGradient(float progressWidth) {
        // A new shader is created on each draw because its end point follows the filled width.
        return new LinearGradient(0f, 0f, progressWidth, 0f, mProgressStartColor, mProgressEndColor, Shader.TileMode.REPEAT);
    }


    public boolean isProgressStrokeCapRound() {
        return isProgressStrokeCapRound;
    }

    public void setBarBgColor(int barBgColor) {
        mBarBgColor = barBgColor;
    }

    public void setBarProgressColor(int barProgressColor) {
        mBarProgressColor = barProgressColor;
        progressPaint.setColor(barProgressColor);
    }

    public void setDefaultCapRoundRadius(float defaultCapRoundRadius) {
        this.defaultCapRoundRadius = defaultCapRoundRadius;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setProgressEndColor(int progressEndColor) {
        mProgressEndColor = progressEndColor;
    }

    public void setProgressStartColor(int progressStartColor) {
        mProgressStartColor = progressStartColor;
    }

    public void setProgressStrokeCapRound(boolean progressStrokeCapRound) {
        isProgressStrokeCapRound = progressStrokeCapRound;
    }
}
