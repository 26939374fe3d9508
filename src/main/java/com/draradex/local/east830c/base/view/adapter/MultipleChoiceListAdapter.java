/*
 * Backs a multiple-choice ListView whose rows are the string values of a SparseArray, each with a
 * checkbox icon on the right. Rows whose position appears in selectIndexs get the theme color and
 * a checked box. All others get black text and an empty box.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.local.east830c.R;

import java.util.List;

public class MultipleChoiceListAdapter extends BaseAdapter {

    private Context context;
    private SparseArray<String> options = new SparseArray<>();
    private List<Integer> selectIndexs;

    public MultipleChoiceListAdapter(Context context, SparseArray<String> options) {
        this.context = context;
        // options must not be null, since its size is read at once. An empty array leaves the
        // default empty one in place.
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
        // position indexes the SparseArray in key order through valueAt, so it is a row number,
        // not one of the array's keys.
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
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(options.valueAt(position));
        // Every row is first reset to the unchecked look so a recycled view does not carry a check
        // over from another position.
        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_black));
        Drawable drawable = context.getResources().getDrawable(R.drawable.local_ic_checkbox_unchecked);
        viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (selectIndexs != null && selectIndexs.size() > 0) {
            for (Integer selectIndex : selectIndexs) {
                // The Integer is unboxed here, so values are compared, not references. For
                // selectIndexs [0, 2], rows 0 and 2 come out checked and row 1 stays unchecked.
                if (selectIndex == position) {
                    viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.local_theme));
                    Drawable checkedDrawable = context.getResources().getDrawable(R.drawable.local_ic_chechbox_checked);
                    viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
                }
            }
        }
        return convertView;
    }

    public List<Integer> getSelectIndexs() {
        return selectIndexs;
    }

    public void setSelectIndexs(List<Integer> selectIndexs) {
        // Kept by reference, and no refresh is triggered. A null or empty list means no row is
        // checked.
        this.selectIndexs = selectIndexs;
    }

    private class ViewHolder {
        private TextView tvTitle;
    }
}
