/*
 * Adapter for the category grid: one TextView per Directory showing its title, colored according
 * to whether its position equals selectIndex.
 */
package com.draradex.localmode.invt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.localmode.invt.bean.Directory;

import java.util.List;

/** The category grid's labels; the selected one is highlighted. */
public class DirectoryGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Directory> directories;
    /**
     * Starts at 0, so the first category is highlighted; setSelectIndex only stores the index, and
     * labels pick it up the next time getView runs, for example after notifyDataSetChanged.
     */
    private int selectIndex;

    public DirectoryGridAdapter(Context context, List<Directory> directories) {
        this.context = context;
        this.directories = directories;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public Directory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, since Directory has no id of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; padding, text and color are all set
        // again because a reused label still holds the values of its previous position.
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        label.setPadding(16, 16, 16, 16);
        label.setText(getItem(position).getTitle());
        label.setTextColor(position == selectIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
        return label;
    }
}
