/*
 * Shows labels as centered text cells; the cell at selectIndex is white on blue, the rest dark
 * gray on a clear background.
 */
package com.draradex.sdrlocalmode.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Labels in a grid; the selected one is highlighted.
 */
public class LabelGridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] labels;
    /**
     * Starts at 0, so the first label shows as selected until setSelectIndex is called.
     */
    private int selectIndex;

    public LabelGridAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TextViews are ever created here, so a recycled view of any other type is not
        // reused.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(labels[position]);
        view.setTextColor(position == selectIndex ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(position == selectIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
        return view;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index; the grid shows it once cells are drawn again, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
