/*
 * Backs a single-choice ListView of OptionRange titles. The row at selectIndex gets the theme
 * color and a checked radio icon on its right, and every other row gets black text and an
 * unchecked icon. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.model.bean.item.OptionRange;

import java.util.ArrayList;
import java.util.List;

public class IndividualListAdapter extends BaseAdapter {

    private Context context;
    private List<OptionRange> options = new ArrayList<>();
    private int selectIndex;

    public IndividualListAdapter(Context context, List<OptionRange> options) {
        this.context = context;
        // A null or empty argument leaves the default empty list in place, so getCount returns 0
        // instead of failing.
        if (options != null && options.size() > 0) {
            this.options = options;
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up its title view; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.local_adapter_individual_list, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(options.get(position).getTitle(context));
        // Both branches set the color and the icon, so a recycled row that was once selected never
        // keeps the checked look.
        if (selectIndex == position) {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_theme));
            Drawable drawable = context.getResources().getDrawable(R.drawable.local_ic_radio_checked);
            viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右侧图标
        } else {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_black));
            Drawable drawable = context.getResources().getDrawable(R.drawable.local_ic_radio_unchecked);
            viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvTitle;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged before visible rows
     * repaint.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
