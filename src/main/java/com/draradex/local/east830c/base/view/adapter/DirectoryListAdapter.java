/*
 * Shows a RecyclerView list of directory titles taken from BaseItem entries, with the row at
 * selectIndex drawn in the theme color and every other row in the hint color. A caller fills the
 * rows with setDirectoryList and moves the highlight with setSelectIndex. Taps go to the
 * OnItemClickListener, which setItemClickable can mute without detaching it.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.ViewHolder> {

    private Context mContext;
    private List<BaseItem> mDirectoryList = new ArrayList<>();
    /**
     * Defaults to 0, so the first row is highlighted until a caller picks another. It is only
     * compared against row positions, so an index past the end highlights nothing.
     */
    private int selectIndex; //选中的目录位置
    private boolean itemClickable = true;
    private OnItemClickListener mOnItemClickListener;

    public DirectoryListAdapter(Context context) {
        mContext = context;
    }

    public void setDirectoryList(List<BaseItem> directoryList) {
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
        // null. A non-null list is kept by reference, not copied.
        mDirectoryList = directoryList != null ? directoryList : new ArrayList<BaseItem>();
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        // Skipping an unchanged index avoids a needless rebind. On a change every row is rebound
        // because both the old and the new row must be recolored: moving from 1 to 3 repaints row
        // 1 in the hint color and row 3 in the theme color.
        if (this.selectIndex == selectIndex)
            return;

        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.local_directory_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = mDirectoryList.get(position).getTitle(mContext);
        holder.tvDirTitle.setText(title);
        holder.tvDirTitle.setTextColor(mContext.getResources().getColor(selectIndex == position ? R.color.local_theme : R.color.local_hintColor));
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
            tvDirTitle = (TextView) itemView.findViewById(R.id.tvDirTitle);
            tvDirTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sits on the title view rather than the whole row, so only taps
                    // on the text reach the callback.
                    if (mOnItemClickListener != null && itemClickable)
                        mOnItemClickListener.onItemClick(tvDirTitle, getAdapterPosition());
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
