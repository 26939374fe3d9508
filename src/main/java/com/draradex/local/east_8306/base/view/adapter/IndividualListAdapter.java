/*
 * Backs a single-choice list of OptionRange titles. The row at selectIndex is drawn in the theme
 * color with a checked radio icon, every other row in black with an unchecked one. Rows are reused
 * through a holder kept in the view's tag, and the selection is read only when a row is drawn.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.model.bean.item.OptionRange;

import java.util.ArrayList;
import java.util.List;

public class IndividualListAdapter extends BaseAdapter {
    private Context context;

    private List<OptionRange> options = new ArrayList<>();
    private int selectIndex;

    public IndividualListAdapter(Context context, List<OptionRange> options) {
        this.context = context;
        // A null or empty argument keeps the empty default list, so getCount returns 0.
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
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.local_adapter_individual_list, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(options.get(position).getTitle(context));
        // Each branch sets both the color and the right-hand drawable, because a recycled row
        // keeps whatever its previous position left on it.
        if (selectIndex == position) {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_theme));
            viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(R.drawable.local_ic_radio_checked),
                    null
            );
        } else {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_black));
            viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(R.drawable.local_ic_radio_unchecked),
                    null
            );
        }

        return convertView;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Does not notify the list view; the caller has to call notifyDataSetChanged for the new
     * selection to appear.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    private static class ViewHolder {
        private TextView tvTitle;
    }
}
