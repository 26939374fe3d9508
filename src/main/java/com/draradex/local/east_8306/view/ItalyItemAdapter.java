/*
 * Shows a list of OptionRange choices as a single-selection RecyclerView. Each row displays the
 * option's title, and the row at mSelectPosition is drawn in the theme color with a check icon
 * while the others are black with no icon. A row click goes to the registered OnItemClickListener
 * along with the adapter position. The adapter never changes the selection itself, so the caller
 * must call setSelectPosition to move the check.
 */
package com.draradex.local.east_8306.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.model.bean.item.OptionRange;
import com.draradex.local.east_8306.base.view.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ItalyItemAdapter extends RecyclerView.Adapter<ItalyItemAdapter.MyViewHolder> {
    private List<OptionRange> mDatas = new ArrayList<>();
    /**
     * Defaults to 0, so the first row looks selected until this is set; a value outside 0 to size
     * minus 1 marks no row.
     */
    private int mSelectPosition;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setDatas(List<OptionRange> datas) {
        // The list is kept as given, and any later change to it needs another notify before the
        // rows show it.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here because onBindViewHolder uses it for titles and colors;
        // RecyclerView always creates a holder before binding one.
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_8306_adapter_italy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OptionRange datum = getDatas().get(position);
        holder.tvItem.setText(datum.getTitle(mContext));
        boolean select = position == getSelectPosition();
        holder.tvItem.setTextColor(mContext.getResources().getColor(select ? R.color.local_theme : R.color.local_black));
        holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, select ? R.drawable.local_8306_ic_check : 0, 0);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<OptionRange> getDatas() {
        return mDatas;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tvItem);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) when the row is being removed
                        // or laid out, and that value is passed through unchanged.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
