/*
 * Shows a list of function tabs, each row built from a FunctionTab's icon, title and title color
 * resource. Selecting a tab clears the selected flag on every tab, sets it on the chosen one and
 * redraws the list. The adapter reads only getResIcon, getTitle and getTitleColor when drawing, so
 * any visible effect of the selection has to come through those values. A tap on a whole row goes
 * to the listener while clicks are enabled.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.bean.FunctionTab;

import java.util.ArrayList;
import java.util.List;

public final class FunctionTabAdapter extends RecyclerView.Adapter<FunctionTabAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * binding relies on RecyclerView creating a holder before it binds one.
     */
    private Context mContext;

    private List<FunctionTab> mFunctionTabs = new ArrayList<>();
    private int mSelectedIndex;

    private boolean mClickable = true;

    private OnItemClickListener mOnItemClickListener;

    public void setFunctionTabs(List<FunctionTab> mFunctionTabs) {
        // The caller's list is stored as given and shared with getFunctionTabs.
        this.mFunctionTabs = mFunctionTabs;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // The index must lie within the list, because the get below throws otherwise; with three
        // tabs, index 2 flags the last tab and clears the other two.
        mSelectedIndex = index;

        for (FunctionTab functionTab : mFunctionTabs) {
            functionTab.setSelected(false);
        }

        // Reads the field just set, so mSelectedIndex and the single flagged tab stay in step.
        FunctionTab functionTab = mFunctionTabs.get(mSelectedIndex);
        functionTab.setSelected(true);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_adapter_fonction_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FunctionTab functionTab = mFunctionTabs.get(position);

        holder.ivIcon.setImageResource(functionTab.getResIcon());
        holder.tvTitle.setText(functionTab.getTitle());
        // The title color is a color resource id, resolved through the context captured at holder
        // creation.
        holder.tvTitle.setTextColor(mContext.getResources().getColor(functionTab.getTitleColor()));
    }

    @Override
    public int getItemCount() {
        return mFunctionTabs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;

        private ViewHolder(View itemView) {
            super(itemView);

            initWidget(itemView);
        }

        private void initWidget(View view) {
            ivIcon = view.findViewById(R.id.ivIcon);
            tvTitle = view.findViewById(R.id.tvTitle);

            // The listener sits on the whole row view and receives that view with the holder's
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null && isClickable()) {
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public List<FunctionTab> getFunctionTabs() {
        return mFunctionTabs;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
