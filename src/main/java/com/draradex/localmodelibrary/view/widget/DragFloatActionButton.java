/*
 * Moves the button with the finger while keeping it inside its parent, and keeps normal click
 * handling for touches that never move far. The down position is reset after each applied step, so
 * each offset is a delta from the last move.
 */
package com.draradex.localmodelibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A floating button that follows the finger inside its parent; a touch that barely moves is a
 * click.
 */
public class DragFloatActionButton extends AppCompatImageButton {

    private float downX;
    private float downY;
    private boolean dragged;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A gesture becomes a drag only after it moves more than 10 pixels on either axis.
                // From then on every move is applied, even a small one.
                if (dragged || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    dragged = true;
                    View parent = (View) getParent();
                    // The position is clamped to the range from 0 to the parent's size minus the
                    // button's size. Example: a parent 1080 wide and a button 150 wide limit x to
                    // 930, so x 1000 plus dx 50 gives 930.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                // Returning without calling super keeps move events from the base button.
                return true;
            case MotionEvent.ACTION_UP:
                // Consuming the up event after a drag stops super from treating the gesture as a
                // click.
                if (dragged) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
