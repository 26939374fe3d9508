/*
 * Drives AbsMultiTypeLvAdapter with a list of two rows of different types and checks that it asks
 * for one item view per type, fills each view from the list by position, and hands a passed
 * convert view back unchanged.
 */
package com.draradex.basecomponent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsMultiTypeLvAdapterTest {

    /**
     * A list item whose view type is fixed at construction; the adapter reads it through
     * getLvType.
     */
    static class Row implements AdapterMultiTypeDataBean {
        final int type;
        final String text;

        Row(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getLvType() {
            return type;
        }
    }

    /**
     * Keeps the type it was created for, so the test can see which type the adapter asked for, and
     * shows "position:text" in a single label.
     */
    static class RowView extends AbsLvItemView<Row, Activity> {
        final int type;
        final TextView label;

        RowView(Context context, int type) {
            super(context);
            this.type = type;
            label = new TextView(context);
            addView(label);
        }

        @Override
        public void updateUi(int position, List<? extends Row> datas) {
            // The text comes from the position and the list passed in, so "1:value" shows that the
            // adapter passed the whole list together with index 1.
            label.setText(position + ":" + datas.get(position).text);
        }
    }

    @Test
    public void eachRowGetsAViewOfItsTypeFilledFromTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbsMultiTypeLvAdapter<Row, Activity> adapter = new AbsMultiTypeLvAdapter<Row, Activity>(activity) {
            @Override
            protected int onGetTypeCount() {
                // Two view types, matching the types 0 and 1 that the rows report.
                return 2;
            }

            @Override
            protected AbsLvItemView<Row, Activity> onCreateItemView(int viewType) {
                return new RowView(activity, viewType);
            }
        };
        // A list of a subtype of the item type is accepted.
        List<Row> rows = Arrays.asList(new Row(0, "title"), new Row(1, "value"));
        adapter.setDatas(rows);
        FrameLayout parent = new FrameLayout(activity);

        RowView first = (RowView) adapter.getView(0, null, parent);
        RowView second = (RowView) adapter.getView(1, null, parent);

        assertEquals(2, adapter.getCount());
        assertEquals(0, first.type);
        assertEquals(1, second.type);
        assertEquals("1:value", second.label.getText().toString());
        // Passing the earlier view back as the convert view must return that same instance, so a
        // recycled row is refilled rather than rebuilt.
        assertSame(second, adapter.getView(1, second, parent));
    }
}
