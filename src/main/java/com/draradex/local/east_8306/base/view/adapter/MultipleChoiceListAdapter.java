/*
 * Backs a multiple-choice list whose options arrive as a SparseArray of titles, shown in ascending
 * key order. Every row is first reset to black with an unchecked box, then switched to the theme
 * color and a checked box if its position appears in the selection list. The selection is read
 * only when rows are drawn.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.local.east_8306.R;

import java.util.List;

public class MultipleChoiceListAdapter extends BaseAdapter {
    private Context context;

    private SparseArray<String> options = new SparseArray<>();
    private List<Integer> selectIndexs;

    /**
     * options must not be null, since its size is read; an empty array leaves the default empty
     * one in place.
     */
    public MultipleChoiceListAdapter(Context context, SparseArray<String> options) {
        this.context = context;
        if (options.size() > 0) {
            this.options = options;
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Lookups go by position through valueAt, not by SparseArray key, so position 0 is the
        // smallest key.
        return options.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.local_adapter_multiple_choice_list, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(options.valueAt(position));
        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_black));
        // Resetting before the loop keeps a recycled row from carrying over a checked state.
        viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getResources().getDrawable(R.drawable.local_ic_checkbox_unchecked),
                null
        );
        if (selectIndexs != null && selectIndexs.size() > 0) {
            for (Integer index : selectIndexs) {
                // Selections hold positions, not keys: with keys 5 and 9, selecting the option
                // keyed 9 means the list holds 1.
                if (index == position) {
                    viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_theme));
                    viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context.getResources().getDrawable(R.drawable.local_ic_chechbox_checked),
                            null
                    );
                }
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
    }

    public List<Integer> getSelectIndexs() {
        return selectIndexs;
    }

    /**
     * Stores the list as given and does not notify; the caller refreshes the view.
     */
    public void setSelectIndexs(List<Integer> selectIndexs) {
        this.selectIndexs = selectIndexs;
    }
}
