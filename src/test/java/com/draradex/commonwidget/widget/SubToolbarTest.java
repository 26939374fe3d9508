/*
 * Builds a SubToolbar from XML attributes inside a host activity and checks that clicking the left
 * and right texts reaches the activity's matching methods, that a text-view middle slot keeps its
 * XML text size, and that a middle click with no handler does nothing.
 */
package com.draradex.commonwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.commonwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubToolbarTest {

    /**
     * Counts left and right slot clicks; it has no method for the middle slot.
     */
    public static class HostActivity extends Activity {
        int left, right;

        public void onLeftClick() {
            left++;
        }

        public void onRightClick() {
            right++;
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * none matches; contentEquals compares against the CharSequence as it is.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void slotClicksCallTheActivityAndXmlTextSizeIsKept() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The size is given in px so 30 is expected whatever the screen density, and the textView
        // widget type is expected to put a SubTextView in the middle slot.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "Back")
                .addAttribute(R.attr.midText, "Settings")
                .addAttribute(R.attr.midTextSize, "30px")
                .addAttribute(R.attr.midWidgetType, "textView")
                .addAttribute(R.attr.rightText, "Save")
                .build();
        SubToolbar toolbar = new SubToolbar(activity, attrs);

        TextView left = findText(toolbar, "Back");
        TextView mid = findText(toolbar, "Settings");
        assertNotNull(left);
        assertEquals(SubTextView.class, mid.getClass());
        assertEquals(30f, mid.getTextSize(), 0.01f);

        left.performClick();
        findText(toolbar, "Save").performClick();
        // The host has no onMidClick: the click is dropped without a crash.
        mid.performClick();

        // Left and right were each clicked once; the middle click must have left both counters
        // alone.
        assertEquals(1, activity.left);
        assertEquals(1, activity.right);
    }
}
