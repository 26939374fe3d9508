/*
 * Wraps a BarChart in a FrameLayout so React Native can host it and hear about taps. The
 * constructor inflates the layout, swaps in custom bar and x-axis renderers and a highlighter, and
 * registers itself as the selection listener. Callers set the period type, empty flag and current
 * data name. The current name keys the highlight map, so it must be set before a tap for that
 * highlight to be filed under the right name. Each selection is packed into a map and dispatched
 * as a HighlightChangedEvent through the dispatcher of this view's React tag.
 */
package com.zalranor.solar.module.rnCharts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zalranor.solar.R;
import com.zalranor.solar.module.rnCharts.bean.ChartDataExtra;
import com.zalranor.solar.module.rnCharts.highlight.LineChartHighlighter;
import com.zalranor.solar.module.rnCharts.view.render.IGENBarChartRenderer;
import com.zalranor.solar.module.rnCharts.view.render.IconXAxisRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * The RNBarChart view: a BarChart (layout_bar_chart) drawn by IGENBarChartRenderer and
 * IconXAxisRenderer, picking taps by x with LineChartHighlighter. It keeps the period type, the
 * name of the current data, whether the empty placeholder is shown, and the highlight last chosen
 * per data name; every highlight is sent to JS as "highlightChanged".
 */
public class MPBarChart extends FrameLayout implements OnChartValueSelectedListener {

    /**
     * HighlightChangedEvent.getEventName returns this string, so JS receives the event under this
     * name.
     */
    public static final String EVENT_HIGHLIGHT_CHANGED = "highlightChanged";

    private final BarChart mBarChart;
    private int mPeriodType;
    private boolean mEmptyData;
    private String mCurrentName;
    /**
     * Keyed by mCurrentName, which starts as null; HashMap accepts a null key, so selections made
     * before any name is set share one entry.
     */
    private final Map<String, Highlight> mHighlightMap = new HashMap<>();

    public MPBarChart(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_bar_chart, this, true);
        // The layout must contain a BarChart with id bar_chart; otherwise this is null and the
        // next line throws.
        mBarChart = findViewById(R.id.bar_chart);
        // The theme colour is resolved once, here, and passed to the renderer as a plain int.
        mBarChart.setRenderer(new IGENBarChartRenderer(mBarChart, mBarChart.getAnimator(),
                mBarChart.getViewPortHandler(), ContextCompat.getColor(context, R.color.theme_color_primary_dark)));
        mBarChart.setXAxisRenderer(new IconXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(),
                mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mBarChart.setHighlighter(new LineChartHighlighter(mBarChart));
        // Without this registration, onValueSelected never fires and no highlight reaches JS.
        mBarChart.setOnChartValueSelectedListener(this);
    }

    public BarChart getBarChart() {
        return mBarChart;
    }

    public int getPeriodType() {
        return mPeriodType;
    }

    public void setPeriodType(int periodType) {
        mPeriodType = periodType;
    }

    public boolean isEmptyData() {
        return mEmptyData;
    }

    public void setEmptyData(boolean emptyData) {
        mEmptyData = emptyData;
    }

    public String getCurrentName() {
        return mCurrentName;
    }

    public void setCurrentName(String currentName) {
        mCurrentName = currentName;
    }

    /** The highlight last chosen while data of this name was shown, or null. */
    public Highlight getHighlight(String name) {
        return mHighlightMap.get(name);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Stored before the event is built, so getHighlight returns this highlight for the current
        // name even when the dispatch below is skipped.
        mHighlightMap.put(mCurrentName, h);
        // Bar data must already be set; the highlight's data-set index picks the set whose label
        // goes into the event.
        IBarDataSet set = mBarChart.getBarData().getDataSetByIndex(h.getDataSetIndex());
        Map<String, Object> data = new HashMap<>();
        data.put("name", mCurrentName);
        data.put("dataSetIndex", h.getDataSetIndex());
        data.put("dataSetName", set.getLabel());
        // The label is the same text the x axis draws for this x, taken from the axis's current
        // value formatter.
        data.put("label", mBarChart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), mBarChart.getXAxis()));
        data.put("y", (double) e.getY());
        // value and timeStamp are sent only when the entry carries a ChartDataExtra; otherwise JS
        // gets name, dataSetIndex, dataSetName, label and y.
        if (e.getData() instanceof ChartDataExtra) {
            data.put("value", ((ChartDataExtra) e.getData()).getValue());
            data.put("timeStamp", ((ChartDataExtra) e.getData()).getTimeStamp());
        }
        // The context must be a ReactContext; the cast fails for a view built with any other
        // context.
        EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) getContext(), getId());
        // With no dispatcher, the event is dropped without notice, though the highlight is already
        // stored.
        if (dispatcher != null) {
            dispatcher.dispatchEvent(new HighlightChangedEvent(UIManagerHelper.getSurfaceId(this), getId(), data));
        }
    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection forgets only the current name's highlight; no event is sent to
        // JS.
        mHighlightMap.remove(mCurrentName);
    }

    /** "highlightChanged" with the chosen bar: data name, data set, x label, y, value and timeStamp. */
    public static class HighlightChangedEvent extends Event<HighlightChangedEvent> {
        private final Map<String, Object> mData;

        /**
         * The map is kept as given, so later changes to it show in the event data.
         */
        HighlightChangedEvent(int surfaceId, int viewTag, Map<String, Object> data) {
            super(surfaceId, viewTag);
            mData = data;
        }

        public Map<String, Object> getData() {
            return mData;
        }

        @Override
        public String getEventName() {
            return EVENT_HIGHLIGHT_CHANGED;
        }

        @Override
        protected WritableMap getEventData() {
            // Builds the JS payload from the map when the event is dispatched.
            return Arguments.makeNativeMap(mData);
        }
    }
}
