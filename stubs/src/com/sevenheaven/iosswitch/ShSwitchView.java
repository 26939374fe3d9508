/*
 * STAND-IN, not the real thing: a stand-in for the SHSwitchView library's iOS-style switch (not served), with only
 * the members the app calls. A tap flips it and notifies; setOnWithOutNotifyListener sets it silently.
 */
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (isEnabled()) {
                setOn(!on);
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
        });
        setOn(false);
    }

    private void setOn(boolean on) {
        this.on = on;
        setBackgroundColor(on ? Color.rgb(76, 217, 100) : Color.LTGRAY);
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state without telling the listener. */
    public void setOnWithOutNotifyListener(boolean on) {
        setOn(on);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }
}
