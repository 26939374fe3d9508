/*
 * List adapter that shows option ranges as single-line items and marks one selected row with theme
 * text colour and a trailing check icon. A tap only reports the row position to the registered
 * listener; the highlight moves only when the caller then calls setSelectPosition, which redraws
 * every row. The context used for titles and colours is captured when the first view holder is
 * created.
 */
package com.draradex.local.east830c.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.model.bean.item.OptionRange;
import com.draradex.local.east830c.base.view.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ItalyItemAdapter extends RecyclerView.Adapter<ItalyItemAdapter.MyViewHolder> {
    /**
     * Replaced by reference in setDatas; the starting empty list keeps getItemCount valid before
     * any data arrives.
     */
    private List<OptionRange> mDatas = new ArrayList<>();
    /**
     * Defaults to 0, so the first row shows as selected until a position is set.
     */
    private int mSelectPosition;

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public void setDatas(List<OptionRange> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which always runs after a holder has been created.
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_830c_adapter_italy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OptionRange data = getDatas().get(position);
        holder.tvItem.setText(data.getTitle(mContext));

        // 选中位置高亮显示
        boolean isSelected = position == getSelectPosition();
        // Both branches set a colour so a recycled row that was selected loses its highlight.
        holder.tvItem.setTextColor(mContext.getResources().getColor(isSelected ? R.color.local_theme : R.color.local_black));
        // The check sits in the right-hand slot; passing 0 clears it from recycled rows.
        holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? R.drawable.local_830c_ic_check : 0, 0);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItem;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1) if the row is
                        // being removed, and the listener receives that value as is.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public List<OptionRange> getDatas() {
        return mDatas;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
