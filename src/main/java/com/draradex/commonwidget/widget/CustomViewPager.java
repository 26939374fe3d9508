/*
 * A ViewPager that reports near-stationary taps to a listener and can size its height to the
 * current page. The two-argument constructor reads the isNeedExactly flag from XML. onTouchEvent
 * stores the down point in downPoint and treats a release less than 5 pixels away as a single
 * touch. When the flag is set, onMeasure fills childrenHeights with each child's natural height
 * and then forces an EXACTLY height taken from a fresh measurement of the current page.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.draradex.commonwidget.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager
{
    /**
     * Default constructor
     *
     * @param context
     */
    public CustomViewPager( Context context )
    {
        this( context, null );
    }

    /**
     * Default auxillary constructor
     *
     * @param context
     * @param attrs
     */
    public CustomViewPager( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        // The finally block makes sure the TypedArray is recycled even if reading the attribute
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomViewPager);

        try {
            //获取设置的布尔属性值
            isNeedExactly = a.getBoolean(R.styleable.CustomViewPager_isNeedExactly, false);
        } finally {
            a.recycle();
        }
    }

    PointF downPoint = new PointF();

    /** 标志是否是需要根据滑动页高度，重置viewPager高度，默认为false */
    private boolean isNeedExactly = false;

    /** 用于具体到某一页面的高度值的记录 */
    private HashMap<Integer, Integer> childrenHeights = new LinkedHashMap<>();

    @Override
    public boolean onTouchEvent( MotionEvent evt )
    {
        switch ( evt.getAction() ) {

            case MotionEvent.ACTION_DOWN:
                downPoint.x = evt.getX();
                downPoint.y = evt.getY();
                // With more than one child, the parent is asked not to intercept, so swipes stay
                // with this pager. The same request is repeated on every MOVE.
                if ( getChildCount() > 1 ) {
                    getParent().requestDisallowInterceptTouchEvent( true );
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if ( getChildCount() > 1 ) {
                    getParent().requestDisallowInterceptTouchEvent( true );
                }
                break;

            case MotionEvent.ACTION_UP:
                float upX = evt.getX();
                float upY = evt.getY();
                float dx = upX - downPoint.x;
                float dy = upY - downPoint.y;
                float length = PointF.length( dx, dy );
                // Example: down at (10,10) and up at (13,14) gives a length of exactly 5, which is
                // not below 5, so the event goes to super. Up at (12,12) gives about 2.8, which
                // fires onSingleTouch and returns true, so super never sees that UP.
                if ( length < 5 ) {
                    onSingleTouch( this );
                    return true;
                }
        }
        return super.onTouchEvent( evt );
    }

    public void onSingleTouch( View v )
    {
        // With no listener the tap is still consumed by onTouchEvent, but nothing else happens.
        if ( onSingleTouchListener != null ) {
            onSingleTouchListener.onSingleTouch( v );
        }
    }

    OnSingleTouchListener onSingleTouchListener;

    public void setOnSingleTouchListener( OnSingleTouchListener onSingleTouchListener )
    {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener
    {
        public void onSingleTouch( View v );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int selPosition = getCurrentItem();
        int childCount = getChildCount();

        if (isNeedExactly) {// 是否开启高度根据滑动页面的改变而重新设置
            int height = 0;
            // The cache is rebuilt only when it lacks the current position. Each child is measured
            // with an unbounded height to get its natural height, and the results are keyed by
            // child index.
            if (childrenHeights == null || !childrenHeights.containsKey(selPosition))
            { // 1/4初始化高度集合
                childrenHeights = new LinkedHashMap<>();

                for (int i = 0; i < childCount; i++)
                {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int h = child.getMeasuredHeight();// 测量高度

                    childrenHeights.put(i, h);// 存入高度集合准备用于界面加载时候进行高度重置

                    if (h > height) height = h;// 记录最大高度
                }
            }

            if (childrenHeights != null)
            { // 2/4存在这个页数时候对高度进行重置为当前页的实时高度
                if (childrenHeights.containsKey(selPosition))
                {
                    // The lookup uses getChildAt(selPosition), so it relies on the child index
                    // matching the current item. If childCount is not above selPosition, height
                    // keeps the rebuild's maximum, or 0 when the cache was already present.
                    if (childCount > selPosition)
                    {
                        int h = childrenHeights.get(selPosition);// 获取当前页的高度

                        View child = getChildAt(selPosition);
                        if (child != null)
                        {
                            child.measure(widthMeasureSpec,
                                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                            int h2 = child.getMeasuredHeight();// 测量当前页实时高度
                            // The cache only grows, but height always uses the fresh value. For
                            // example, with 300 stored and 250 measured, height becomes 250 and
                            // 300 stays cached.
                            if (h2 > h)
                            { // 取较大值存入
                                childrenHeights.put(selPosition, h2);
                            }
                            height = h2;
                        }
                    }
                }
            }

            // 重置当前控件绘制高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        }

        // Receives an EXACTLY spec when the flag is set; otherwise the caller's spec passes
        // through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isNeedExactly() {
        return isNeedExactly;
    }

    /**
     * This does not request a layout itself; the new value is used on the next measure pass.
     */
    public void setNeedExactly(boolean needExactly) {
        isNeedExactly = needExactly;
    }
}
