/*
 * Binds a list of strings to RecyclerView rows, one TextView per row. setDatas replaces the
 * adapter's own copy and rebinds every row. Each bind only sets the text of the view that its
 * holder found once.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.flowdiagram.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row (flow_diagram_item_legend_mask) per line of a legend's attach info.
 */
public class LegendMaskAdapter extends RecyclerView.Adapter<LegendMaskAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter; callers' lists are copied in, never kept.
     */
    private final List<String> mDatas = new ArrayList<>();

    public LegendMaskAdapter(Context context) {
        mContext = context;
    }

    /** Copies the rows; null shows none. */
    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor. attachToRoot is false because
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.flow_diagram_item_legend_mask, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvDetail.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvDetail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row does no view search.
            mTvDetail = itemView.findViewById(R.id.tv_item_detail);
        }
    }
}
