package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the app's widgets and dialogs. Its first public constructor is (Context):
 * SubToolbar builds its slots through the first constructor.
 */
public class SubTextView extends TextView {

    public SubTextView(Context context) {
        super(context);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
