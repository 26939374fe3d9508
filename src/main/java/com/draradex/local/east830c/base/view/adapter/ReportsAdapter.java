/*
 * Shows report rows in a RecyclerView, copying six values from each ReportItem into matching text
 * views: title, limit value and time, trip value and time, and step. setDatas replaces the data as
 * a whole and triggers a full rebind.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.model.bean.ReportItem;

import java.util.ArrayList;
import java.util.List;

public final class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    private List<ReportItem> mDatas = new ArrayList<>();

    public void setDatas(List<ReportItem> datas) {
        // The list is held by reference and must not be null, since getItemCount reads its size
        // directly.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent view, so the adapter needs no constructor and keeps no
        // context.
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.local_830c_adapter_reports, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads through getDatas, which returns the same list held in mDatas.
        ReportItem report = getDatas().get(position);
        holder.tvTitle.setText(report.getTitle());
        holder.tvLimitValue.setText(report.getLimitV());
        holder.tvLimitTime.setText(report.getLimitT());
        holder.tvTripValue.setText(report.getTripV());
        holder.tvTripTime.setText(report.getTripT());
        holder.tvStep.setText(report.getStep());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter. It only caches the six views
     * looked up once in initWidget.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        private TextView tvLimitValue;
        private TextView tvLimitTime;

        private TextView tvTripValue;
        private TextView tvTripTime;

        private TextView tvStep;


        private ViewHolder(View itemView) {
            super(itemView);
            initWidget(itemView);
        }

        private void initWidget(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

            tvLimitValue = (TextView) itemView.findViewById(R.id.tvLimitValue);
            tvLimitTime = (TextView) itemView.findViewById(R.id.tvLimitTime);

            tvTripValue = (TextView) itemView.findViewById(R.id.tvTripValue);
            tvTripTime = (TextView) itemView.findViewById(R.id.tvTripTime);

            tvStep = (TextView) itemView.findViewById(R.id.tvStep);
        }
    }

    public List<ReportItem> getDatas() {
        return mDatas;
    }
}
