package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The image button of the app's widgets and dialogs. Its first public constructor is (Context):
 * SubToolbar builds its slots through the first constructor.
 */
public class SubImageButton extends ImageButton {

    public SubImageButton(Context context) {
        super(context);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
