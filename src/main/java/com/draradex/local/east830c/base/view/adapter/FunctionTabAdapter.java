/*
 * Renders a row of function tabs, each with an icon and a title whose color comes from the tab
 * itself. Taps on a whole tab go to an OnItemClickListener unless setClickable turns clicks off.
 * Selection is kept in two places, mSelectedIndex and the selected flag on each FunctionTab, and
 * setSelectedIndex rewrites both together before a full rebind.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.bean.FunctionTab;

import java.util.ArrayList;
import java.util.List;

public final class FunctionTabAdapter extends RecyclerView.Adapter<FunctionTabAdapter.ViewHolder> {

    private Context mContext;
    private List<FunctionTab> mFunctionTabs = new ArrayList<>();
    private int mSelectedIndex;
    private boolean mClickable = true;

    private OnItemClickListener mOnItemClickListener;

    public void setFunctionTabs(List<FunctionTab> functionTabs) {
        // The list is kept by reference and must not be null, since getItemCount and
        // setSelectedIndex use it directly.
        mFunctionTabs = functionTabs;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;

        // Clearing every flag first leaves exactly one tab selected. The index must lie inside the
        // list, or get throws IndexOutOfBoundsException after the flags are already cleared.
        // Because the flags live on the tab objects, a caller holding the same list sees them
        // change.
        for (FunctionTab functionTab : mFunctionTabs) {
            functionTab.setSelected(false);
        }

        mFunctionTabs.get(mSelectedIndex).setSelected(true);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here instead of in a constructor. onBindViewHolder reads it,
        // which works because RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.local_adapter_fonction_tab, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FunctionTab functionTab = mFunctionTabs.get(position);
        holder.ivIcon.setImageResource(functionTab.getResIcon());
        holder.tvTitle.setText(functionTab.getTitle());
        // getTitleColor supplies a color resource id, which is resolved through the captured
        // context.
        holder.tvTitle.setTextColor(mContext.getResources()
                .getColor(functionTab.getTitleColor()));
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

        private void initWidget(View itemView) {
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && isClickable())
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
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
        mClickable = clickable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
