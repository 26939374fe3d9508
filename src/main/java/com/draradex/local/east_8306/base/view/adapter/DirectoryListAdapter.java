/*
 * Feeds a RecyclerView with one title row per directory item, drawing the row at the selected
 * index in the theme color and every other row in the hint color. The caller replaces the list or
 * the selection through setters, and each of them redraws every row. A tap on a title reaches the
 * registered listener only while item clicks are enabled.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.ViewHolder> {
    private Context mContext;

    private List<BaseItem> mDirectoryList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until another index is set; an index outside
     * the list highlights no row.
     */
    private int selectIndex;

    private boolean itemClickable = true;
    private OnItemClickListener mOnItemClickListener;

    public DirectoryListAdapter(Context context) {
        mContext = context;
    }

    public void setDirectoryList(List<BaseItem> directoryList) {
        // A null list becomes an empty one so getItemCount never needs a null check; otherwise the
        // caller's list is stored as given and shared with getDirectoryList.
        this.mDirectoryList = directoryList == null ? new ArrayList<>() : directoryList;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        // Skips the full redraw when the selection is unchanged.
        if (this.selectIndex != index) {
            selectIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_directory_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String dirTitle = mDirectoryList.get(position).getTitle(mContext);
        holder.tvDirTitle.setText(dirTitle);

        // Selection is matched by position only, so after a new list is set the same index may
        // highlight a different item.
        int color = selectIndex == position ? R.color.local_theme : R.color.local_hintColor;
        holder.tvDirTitle.setTextColor(mContext.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return mDirectoryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDirTitle;

        private ViewHolder(View itemView) {
            super(itemView);
            initWidget(itemView);
        }

        private void initWidget(View itemView) {
            tvDirTitle = itemView.findViewById(R.id.tvDirTitle);
            tvDirTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null && itemClickable) {
                        // The position is read when the tap happens, so it follows moves in the
                        // list; it is -1 if the row is no longer bound, and it is passed on as is.
                        mOnItemClickListener.onItemClick(tvDirTitle, getAdapterPosition());
                    }
                }
            });
        }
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

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
