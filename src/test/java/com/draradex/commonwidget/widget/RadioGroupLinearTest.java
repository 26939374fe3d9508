/*
 * Checks that RadioGroupLinear keeps one button checked even when its buttons sit inside nested
 * LinearLayout rows, reports the checked id to its listener, and still passes child additions to a
 * hierarchy listener set by the caller.
 */
package com.draradex.commonwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioGroupLinearTest {

    @Test
    public void oneCheckedAcrossNestedRowsAndHierarchyListenerCalled() {
        Context context = RuntimeEnvironment.getApplication();
        RadioGroupLinear group = new RadioGroupLinear(context);
        final List<View> added = new ArrayList<>();
        // Set before any row is added; the buttons join their rows before the rows join the group,
        // so the two calls expected are for the two rows.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        RadioButton a = new RadioButton(context);
        // Each button gets a generated id because the group reports and returns the checked button
        // by its id.
        a.setId(View.generateViewId());
        RadioButton b = new RadioButton(context);
        b.setId(View.generateViewId());
        LinearLayout row1 = new LinearLayout(context);
        row1.addView(a);
        LinearLayout row2 = new LinearLayout(context);
        row2.addView(b);
        group.addView(row1);
        group.addView(row2);
        final int[] reported = {0};
        group.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear g, int checkedId) {
                reported[0] = checkedId;
            }
        });

        a.performClick();
        // Clicking b after a must uncheck a even though the two sit in different rows, and the
        // listener must end up with b's id.
        b.performClick();

        assertFalse(a.isChecked());
        assertTrue(b.isChecked());
        assertEquals(b.getId(), group.getCheckedRadioButtonId());
        assertEquals(b.getId(), reported[0]);
        assertEquals(2, added.size());
    }
}
