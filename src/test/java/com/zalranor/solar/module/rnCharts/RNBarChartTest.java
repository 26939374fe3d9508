/*
 * Builds MPBarChart views through the registered RNBarChart view manager, from prop maps shaped
 * like those the JS side sends. It checks what reaches the BarChart inside: data sets, entries
 * with their extra timestamp, axis labels, formatting and units. It also checks the
 * highlightChanged events dispatched to JS, the placeholder shown for empty data and how that
 * placeholder follows periodType. A real measure, layout and draw then exercises the project's
 * axis renderer and highlighter. All charts dispatch their events into the list taken in setUp.
 */
package com.zalranor.solar.module.rnCharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.Event;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.zalranor.solar.module.rnCharts.bean.ChartDataExtra;
import com.zalranor.solar.module.rnCharts.view.render.IconXAxisRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class RNBarChartTest {

    /**
     * Holds the events the charts dispatch, in order; the tests read the last entry as the newest
     * highlight.
     */
    private List<Event<?>> mEvents;
    private RNBarChartManager mManager;
    private ThemedReactContext mThemed;

    /** The chart as MainApplication registers it; its events go to the JS-side stand-in, their dispatcher. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // No activity is passed, because the views take their context from the themed context
        // built on the bridge context.
        JsSide js = JsSide.start(app, null);
        mEvents = js.viewEvents;
        mThemed = new ThemedReactContext(js.context, app);
        mManager = (RNBarChartManager) js.viewManager("RNBarChart");
    }

    /**
     * Builds one bar entry map. A null value leaves out the value key, which marks a bar without a
     * value when the default highlight is picked.
     */
    private static JavaOnlyMap bar(double x, double y, Double value, String timeStamp) {
        JavaOnlyMap m = JavaOnlyMap.of("x", x, "y", y, "timeStamp", timeStamp);
        if (value != null) m.putDouble("value", value);
        return m;
    }

    /**
     * Builds two data sets over three x positions: produced on the left axis with no value at x 3,
     * and used on the right axis. The x axis gets three labels plus per-x values with an icon size
     * and a top margin. The left axis gets one digit and a unit.
     */
    private MPBarChart chartWithTwoSets(int tag) {
        JavaOnlyMap dataSets = JavaOnlyMap.of("name", "energy", "datas", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "produced", "color", "#FFAA00", "axisDependency", "left", "datas", JavaOnlyArray.of(
                        bar(1, 2.5, 2.5, "t1"), bar(2, 4, 4.0, "t2"), bar(3, 0, null, "t3"))),
                JavaOnlyMap.of("name", "used", "color", "3366FF", "axisDependency", "right", "datas", JavaOnlyArray.of(
                        bar(1, 1, 1.0, "u1"), bar(2, 3, 3.0, "u2"), bar(3, 5, 5.0, "u3")))));
        JavaOnlyMap props = JavaOnlyMap.of(
                "dataSets", dataSets,
                "periodType", 3,
                "xAxisConfig", JavaOnlyMap.of("intervalList", JavaOnlyArray.of("Jan", "Feb", "Mar"), "labelCount", 3,
                        "datas", JavaOnlyArray.of(JavaOnlyMap.of("x", 1, "value", "Sunny"), JavaOnlyMap.of("x", 2, "value", "Heavy Rain")),
                        "iconSize", 16, "iconMarginTop", 4),
                "leftAxisConfig", JavaOnlyMap.of("enable", true, "digits", 1, "unit", "kWh"),
                "rightAxisConfig", JavaOnlyMap.of("enable", true, "textColor", null),
                "defaultHighlightable", true,
                "xScalable", false);
        // createView applies the props at once, so the default highlight event has already been
        // dispatched when this returns.
        return mManager.createView(tag, mThemed, new ReactStylesDiffMap(props), null, null);
    }

    /**
     * Fails unless the event is a highlightChanged event, then returns its payload map.
     */
    private static Map<String, Object> data(Event event) {
        assertEquals("highlightChanged", event.getEventName());
        return ((MPBarChart.HighlightChangedEvent) event).getData();
    }

    /** Props build entries and axes, the default highlight reaches JS, no data shows the placeholder. */
    @Test
    public void propsBuildChartHighlightAndPlaceholder() {
        MPBarChart chart = chartWithTwoSets(11);
        BarChart bc = chart.getBarChart();
        assertEquals(2, bc.getBarData().getDataSetCount());
        BarDataSet used = (BarDataSet) bc.getBarData().getDataSetByIndex(1);
        assertEquals("used", used.getLabel());
        assertEquals(5f, used.getEntries().get(2).getY(), 0f);
        assertEquals("u3", ((ChartDataExtra) used.getEntries().get(2).getData()).getTimeStamp());
        XAxis x = bc.getXAxis();
        assertEquals("Jan", x.getFormattedLabel(0));
        assertEquals("Mar", x.getFormattedLabel(2));
        // digits 1 rounds 12.345 to one decimal place, giving 12.3.
        assertEquals("12.3", bc.getAxisLeft().getValueFormatter().getFormattedValue(12.345f, bc.getAxisLeft()));
        assertEquals("kWh", bc.getAxisLeft().getUnit());
        assertTrue(bc.getAxisRight().isEnabled());
        // the newest bar with a value: "used" at Mar (produced has none there)
        assertFalse(mEvents.isEmpty());
        Map<String, Object> d = data(mEvents.get(mEvents.size() - 1));
        assertEquals("used", d.get("dataSetName"));
        assertEquals("Mar", d.get("label"));
        assertEquals(5.0, d.get("value"));
        // The first event carries the tag the view was created with, 11.
        assertEquals(11, mEvents.get(0).getViewTag());

        // An empty datas array makes the chart show a placeholder data set instead.
        MPBarChart empty = mManager.createView(13, mThemed, new ReactStylesDiffMap(JavaOnlyMap.of(
                "periodType", 3, "dataSets", JavaOnlyMap.of("name", "energy", "datas", new JavaOnlyArray()))), null, null);
        assertTrue(empty.isEmptyData());
        BarDataSet placeholder = (BarDataSet) empty.getBarChart().getBarData().getDataSetByIndex(0);
        assertEquals("emptyData", placeholder.getLabel());
        // With periodType 3 the placeholder has 12 entries, and index 11 is labelled 12.
        assertEquals(12, placeholder.getEntryCount());
        assertEquals("12", empty.getBarChart().getXAxis().getFormattedLabel(11));
        // periodType 4 shrinks the placeholder to one entry labelled with the current year.
        mManager.setPeriodType(empty, 4);
        assertEquals(1, empty.getBarChart().getBarData().getDataSetByIndex(0).getEntryCount());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                empty.getBarChart().getXAxis().getFormattedLabel(0));
        // Data after the placeholder: its fixed 0-100 left axis gives way, so a bar of 250 shows whole.
        mManager.setDataSets(empty, JavaOnlyMap.of("name", "energy", "datas", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "produced", "color", "#FFAA00", "axisDependency", "left", "datas", JavaOnlyArray.of(bar(1, 250, 250.0, "t1"))))));
        // mAxisMaximum is the axis range the chart computed. It must reach at least 250 once the
        // placeholder's fixed maximum is released.
        assertTrue(empty.getBarChart().getAxisLeft().mAxisMaximum >= 250f);
    }

    /** The project's renderers and highlighter run on the chart: icons, full-slot band, tap by x. */
    @Test
    public void renderersDrawIconsBandAndPickTapByX() {
        MPBarChart chart = chartWithTwoSets(21);
        BarChart bc = chart.getBarChart();
        // A real measure, layout and draw on a 600 by 400 bitmap lets the renderers compute label
        // heights and the transformer map values to pixels.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        bc.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        IconXAxisRenderer icons = (IconXAxisRenderer) bc.getRendererXAxis();
        assertTrue(icons.isEnableIcon());
        assertNotNull(icons.getIconList().get(1).getIconBitmap());
        XAxis x = bc.getXAxis();
        // The icon renderer adds the icon margin plus the icon height to the label area, so the
        // rotated label height exceeds the plain label height by exactly that amount.
        assertEquals(icons.getIconMargin() + icons.getIconSize().getHeight(), x.mLabelRotatedHeight - x.mLabelHeight);

        // the default highlight (slot 3) is drawn as a band over the whole slot [3, 4]
        Highlight h = bc.getHighlighted()[0];
        // The value 3.5 is the middle of slot [3, 4]; converting it to pixels gives the expected x
        // of the band's centre.
        float[] slot = {3.5f, 0f};
        bc.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(slot);
        assertEquals(slot[0], h.getDrawX(), 0.5f);
        // The band starts at the top of the content area, not at the top of the bar.
        assertEquals(bc.getViewPortHandler().contentTop(), h.getDrawY(), 0.5f);

        // a tap at the bottom of slot 1, nearer in x to the first bar (x 1.29) than to the second
        // (x 1.71, but lower, so nearer in y): picked by x only
        float[] tap = {1.45f, 0f};
        // Converts the tap from chart values to screen pixels with the left-axis transformer.
        bc.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(tap);
        long now = SystemClock.uptimeMillis();
        // One pixel above the content bottom keeps the touch inside the chart.
        float tapY = bc.getViewPortHandler().contentBottom() - 1;
        // A down and an up at the same point and time form a tap, which the chart's highlighter
        // resolves.
        bc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tap[0], tapY, 0));
        bc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, tap[0], tapY, 0));
        Map<String, Object> d = data(mEvents.get(mEvents.size() - 1));
        // The pick is reported with its data set name and the x label of slot 1.
        assertEquals("produced", d.get("dataSetName"));
        assertEquals("Jan", d.get("label"));
    }
}
