/*
 * Shows a list of strings in an AdapterView, one plain TextView per string in list order, and uses
 * each position as its item id.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.local.east_8306.R;

import java.util.List;

/** Grid cells for an item that shows several values: one text each. */
public class ItemValuesGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<String> values;

    public ItemValuesGridAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; otherwise a new one is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(values.get(position));
        textView.setTextColor(context.getResources().getColor(R.color.local_lightBlack));
        return textView;
    }
}
