/*
 * Shows a list of item titles, coloring the row at the selected index with the theme color and
 * every other row with the hint color. Callers replace the data through setDirectoryList and move
 * the highlight through setSelectIndex, and both redraw every row. A tap on a title goes to the
 * registered listener with the tapped position, but only while itemClickable is true.
 */
package com.draradex.local.syw.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.c802.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryListAdapter
        extends RecyclerView.Adapter<DirectoryListAdapter.ViewHolder> {
    private Context mContext;
    private List<BaseItem> mDirectoryList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int selectIndex;
    private boolean itemClickable = true;

    public DirectoryListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDirectoryList(
            List<BaseItem> directoryList) {
        // The given list itself is kept, not a copy, so the caller's later edits show after the
        // next notify. A null list becomes an empty one, so getItemCount never fails.
        this.mDirectoryList = directoryList != null ? directoryList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        // Setting the same index again skips the full redraw.
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.localmode_syw_c802_directory_list_adapter, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = mDirectoryList.get(position).getTitle();
        holder.tvDirTitle.setText(title);
        // Example: with selectIndex 2, row 2 gets the theme color and rows 0, 1 and 3 get the hint
        // color.
        holder.tvDirTitle.setTextColor(mContext.getResources().getColor(
                selectIndex == position ? R.color.localmode_syw_c802_theme : R.color.localmode_syw_c802_hintColor));
    }

    @Override
    public int getItemCount() {
        return mDirectoryList.size();
    }

    public List<BaseItem> getDirectoryList() {
        return mDirectoryList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    /**
     * No redraw is needed, since the click handler reads this field on every tap.
     */
    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDirTitle;

        private ViewHolder(View itemView) {
            super(itemView);
            initWidget(itemView);
        }

        private void initWidget(View itemView) {
            tvDirTitle = (TextView) itemView.findViewById(R.id.tvDirTitle);
            tvDirTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the clickable flag are both read at tap time, so they may
                    // be set after the rows are bound.
                    if (mOnItemClickListener != null && itemClickable) {
                        mOnItemClickListener.onItemClick(tvDirTitle, getAdapterPosition());
                    }
                }
            });
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
