/*
 * A Button whose XML attributes control a press effect, all-caps text, fake bold text and font
 * padding. The constructor reads the four flags, keeps the background drawable, and then applies
 * the text settings in init. When the press effect is on, onTouchEvent dims that drawable while
 * the button is pressed and restores it on release or cancel.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.draradex.commonwidget.R;

public class SubButton extends Button{


    public SubButton(Context context) {
        this(context, null);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The press effect defaults to on and the other three flags to off. The finally block
        // recycles the array even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubButton, 0, 0);
        try {
            mIsShowPressEffect = a.getBoolean(R.styleable.SubButton_isShowPressEffect, true);
            mIsTextAllCaps = a.getBoolean(R.styleable.SubButton_isTextAllCaps,false);
            isBoldFont = a.getBoolean(R.styleable.SubButton_isBtnTextBold, false);
            isIncludeFontPadding = a.getBoolean(R.styleable.SubButton_isBtnIncludeFontPadding, false);
        } finally {
            a.recycle();
        }

        // Captured once after super, so it holds the XML or style background. A later
        // setBackground call does not update this field.
        mBackDrawable = getBackground();
        init();
    }

    private Drawable mBackDrawable;
    private boolean mIsShowPressEffect;
    private boolean mIsTextAllCaps;
    private boolean isBoldFont = false;
    private boolean isIncludeFontPadding = false;

    private void init(){

        if(isBoldFont){
            // Fake bold makes the current paint draw a synthetic bold instead of switching the
            // typeface.
            getPaint().setFakeBoldText(true);
        }
        setAllCaps(mIsTextAllCaps);
        setIncludeFontPadding(isIncludeFontPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the effect off, events pass straight to Button and the alpha is never touched.
        if (!mIsShowPressEffect) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // While pressed, alpha is (int)(255 * 0.75) = 191, about 75% opaque; UP or CANCEL restores 255.
            mBackDrawable.setAlpha((int) (255 * 0.75));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mBackDrawable.setAlpha(255);
        }
        // Runs on every event, including MOVE, so the new alpha is redrawn.
        invalidate();
        return super.onTouchEvent(event);
    }
}
