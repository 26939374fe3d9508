/*
 * Checks small custom widgets: SubButton dims its background while pressed, SubCheckedTextView
 * reads font padding from XML, CustomViewPager reports a short tap as a single touch, and
 * NoScrollGridView measures past its height limit and reports a tap on empty space.
 */
package com.draradex.commonwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.draradex.commonwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyledWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a touch event with down time and event time both set to now and no meta state.
     */
    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void subButtonDimsItsBackgroundWhilePressed() {
        // A solid colour background becomes a ColorDrawable, whose alpha the test can read back.
        SubButton button = new SubButton(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#FF0000FF")
                .addAttribute(R.attr.isTextAllCaps, "true")
                .build());
        assertTrue(button.isAllCaps());

        button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        // While pressed the alpha is expected to drop from 255 to 191, about three quarters, and
        // to return to 255 on release.
        assertEquals(191, ((ColorDrawable) button.getBackground()).getAlpha());
        button.onTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(255, ((ColorDrawable) button.getBackground()).getAlpha());
    }

    @Test
    public void subCheckedTextViewReadsItsAttributes() {
        SubCheckedTextView view = new SubCheckedTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isCvIncludeFontPadding, "true")
                .build());
        assertTrue(view.getIncludeFontPadding());
        // Without the attribute, font padding is expected to be off, unlike the default of a plain
        // TextView.
        assertFalse(new SubCheckedTextView(context).getIncludeFontPadding());
    }

    @Test
    public void customViewPagerReportsATapAsSingleTouch() {
        CustomViewPager pager = new CustomViewPager(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isNeedExactly, "true")
                .build());
        new FrameLayout(context).addView(pager);
        assertTrue(pager.isNeedExactly());
        final View[] touched = {null};
        pager.setOnSingleTouchListener(new CustomViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(View v) {
                touched[0] = v;
            }
        });

        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // The finger moves from (10,10) to (12,11), only a few pixels, which must count as a tap:
        // the up is consumed and the listener receives the pager.
        assertTrue(pager.onTouchEvent(event(MotionEvent.ACTION_UP, 12, 11)));
        assertEquals(pager, touched[0]);
    }

    @Test
    public void noScrollGridViewTakesFullHeightAndReportsBlankTaps() {
        NoScrollGridView grid = new NoScrollGridView(context);
        grid.setNumColumns(1);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"}));
        // Ten rows in one column are measured with a limit of at most 50 px; a taller result shows
        // the grid asks for room for all rows instead of staying within the limit.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertTrue(grid.getMeasuredHeight() > 50);

        final int[] blank = {0};
        grid.addOnTouchBlankListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void OnTouchBlank() {
                blank[0]++;
            }
        });
        // A lone up at (5,5) on a grid that was measured but never laid out is expected to be
        // consumed and counted once as a blank tap.
        assertTrue(grid.onTouchEvent(event(MotionEvent.ACTION_UP, 5, 5)));
        assertEquals(1, blank[0]);
    }
}
