/*
 * A GridView that lays out at its full content height instead of scrolling, and reports taps on
 * empty space. onMeasure swaps the height spec for a large AT_MOST bound. onTouchEvent checks each
 * event's point with pointToPosition and, on an ACTION_UP, calls the single registered
 * OnTouchBlankListener.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{
    public NoScrollGridView( Context context )
    {
        super(context);
    }

    public NoScrollGridView( Context context, AttributeSet attrs )
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits a MeasureSpec leaves
        // for size. With AT_MOST, the grid can take the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent( MotionEvent ev )
    {
        if ( onTouchBlankListener != null ) {
            // Only an UP outside every item is consumed. DOWN and MOVE on blank space still reach
            // super, and with no listener every event does.
            if ( pointToPosition( (int) ev.getX(), (int) ev.getY() ) == AdapterView.INVALID_POSITION ) {
                if ( MotionEvent.ACTION_UP == ev.getAction() ) {
                    onTouchBlankListener.OnTouchBlank();
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnTouchBlankListener
    {
        void OnTouchBlank();
    }

    private OnTouchBlankListener onTouchBlankListener;

    /**
     * Replaces any previous listener, since only one is kept.
     */
    public void addOnTouchBlankListener( OnTouchBlankListener listener )
    {
        this.onTouchBlankListener = listener;
    }

    public void removeOnTouchBlankListener()
    {
        this.onTouchBlankListener = null;
    }
}
