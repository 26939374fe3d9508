/*
 * Shows one row per ReportItem with its title, limit, trip and step in separate text views.
 * setDatas replaces the whole list and redraws every row.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.model.bean.ReportItem;

import java.util.ArrayList;
import java.util.List;

public final class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    private List<ReportItem> mDatas = new ArrayList<>();

    public void setDatas(List<ReportItem> datas) {
        // Stores the caller's list as given, shared with getDatas.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.local_8306_adapter_reports, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads through getDatas, which returns the same field.
        ReportItem reportItem = getDatas().get(position);

        holder.tvTitle.setText(reportItem.getTitle());

        // These values go straight to setText; if a getter returned an int, setText would treat it
        // as a string resource id.
        holder.tvLimit.setText(reportItem.getLimit());
        holder.tvTrip.setText(reportItem.getTrip());
        holder.tvStep.setText(reportItem.getStep());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        private TextView tvLimit;
        private TextView tvTrip;
        private TextView tvStep;

        private ViewHolder(View itemView) {
            super(itemView);

            initWidget(itemView);
        }

        private void initWidget(View view) {
            tvTitle = view.findViewById(R.id.tvTitle);

            tvLimit = view.findViewById(R.id.tvLimit);
            tvTrip = view.findViewById(R.id.tvTrip);
            tvStep = view.findViewById(R.id.tvStep);
        }
    }

    /**
     * Getter
     */
    public List<ReportItem> getDatas() {
        return mDatas;
    }
}
