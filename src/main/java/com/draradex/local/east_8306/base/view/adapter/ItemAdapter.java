/*
 * Lists BaseItem rows, each with a title and a value area that shows a progress bar while loading,
 * a single value with its unit, a dash when there is no value, or a grid for several values.
 * Changed values are drawn in the theme color, and writable items get an arrow-style drawable
 * beside the value. A row tap reaches the listener only when clicks are enabled, the row still has
 * a position and its item is writable, so read-only items never trigger it.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private Context mContext;

    private List<BaseItem> mItemList = new ArrayList<>();
    private boolean mItemClickable = true;

    private OnItemClickListener mItemClickListener;

    public ItemAdapter(Context context) {
        mContext = context;
    }

    public void setItemList(List<BaseItem> itemList) {
        // A null or empty list clears the current list in place rather than replacing it; if that
        // list came from an earlier caller, the caller's list is emptied too.
        if (itemList == null || itemList.size() == 0) {
            this.mItemList.clear();
        } else {
            this.mItemList = itemList;
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_item_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseItem item = mItemList.get(position);

        // title
        holder.tvTitle.setText(item.getTitle(mContext));

        // values or pb
        if (item.isLoading()) {
            // While loading only the progress bar shows; the value text and the grid are hidden.
            holder.pbLoading.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.GONE);
            holder.gvValues.setVisibility(View.GONE);
        } else {
            holder.pbLoading.setVisibility(View.GONE);
            holder.tvValue.setVisibility(View.VISIBLE);
            // The grid is hidden here and shown again only in the multi-value branch, so a
            // recycled holder never keeps a stale grid.
            holder.gvValues.setVisibility(View.GONE);

            final List<String> values = item.getValues();
            if (values == null || values.size() == 0) {
                holder.tvValue.setText("--");
            } else {
                // With values ["12"] and unit "V" the text reads 12V; a single empty value shows
                // --; with ["1", "2"] the text is cleared and both values go to the grid.
                if (values.size() == 1) {
                    String value = item.getValues().get(0);
                    if (TextUtils.isEmpty(value)) {
                        holder.tvValue.setText("--");
                    } else {
                        String content = value + item.getUnit();
                        holder.tvValue.setText(content);
                    }
                } else {
                    holder.tvValue.setText("");
                    holder.gvValues.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every bind of a multi-value row.
                    ItemValuesGridAdapter itemValuesGridAdapter = new ItemValuesGridAdapter(mContext, values);
                    holder.gvValues.setAdapter(itemValuesGridAdapter);
                }
            }

            // Applied only when not loading, so a loading row keeps the text color from its last
            // bind, though its text is hidden.
            int color = item.isChanged() ? R.color.local_theme : R.color.local_lightBlack;
            holder.tvValue.setTextColor(mContext.getResources().getColor(color));
        }

        // 箭头
        boolean writable = canWrite(item);
        // Writable items get the enter icon when interactionType is above 0 and the transparent
        // variant otherwise; read-only items get no drawable at all.
        Drawable image = writable ? mContext.getResources().getDrawable(item.getInteractionType() > 0 ? R.drawable.local_ic_enter : R.drawable.local_ic_enter_transparent) : null;
        holder.tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
    }

    /**
     * An item is writable unless its interaction type equals one of the four read-only constants;
     * any other value counts as writable.
     */
    private boolean canWrite(BaseItem item) {
        int interactionType = item.getInteractionType();

        return interactionType != BaseItem.InteractionConsts.INPUT_ONLY_READ && interactionType != BaseItem.InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ && interactionType != BaseItem.InteractionConsts.MULTIPLE_CHOICE_ONLY_READ && interactionType != BaseItem.InteractionConsts.TIME_ONLY_READ;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutItem;
        private TextView tvTitle;
        private ProgressBar pbLoading;
        private TextView tvValue;
        private GridView gvValues;

        private ViewHolder(View itemView) {
            super(itemView);

            initWidget(itemView);
        }

        private void initWidget(View view) {
            layoutItem = view.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position check runs before the list lookup, because getAdapterPosition
                    // returns -1 for a row that is no longer bound.
                    if (mItemClickListener != null && mItemClickable && getAdapterPosition() >= 0 && canWrite(mItemList.get(getAdapterPosition()))) {
                        mItemClickListener.onItemClick(layoutItem, getAdapterPosition());
                    }
                }
            });

            tvTitle = view.findViewById(R.id.tvTitle);
            pbLoading = view.findViewById(R.id.pbLoading);
            tvValue = view.findViewById(R.id.tvValue);
            gvValues = view.findViewById(R.id.gvValues);
            // The grid is made unclickable and disabled so it does not handle taps as its own item
            // clicks.
            gvValues.setClickable(false);
            gvValues.setPressed(false);
            gvValues.setEnabled(false);
        }

        private void setVisibility(boolean visible) {
            ViewGroup.LayoutParams layoutParams = layoutItem.getLayoutParams();

            if (visible) {
                layoutItem.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutItem.setVisibility(View.GONE);
                layoutParams.height = 1;
            }

            layoutItem.setLayoutParams(layoutParams);
        }
    }

    /**
     * Getter
     */
    public List<BaseItem> getItemList() {
        // Returns the live list, not a copy.
        return mItemList;
    }

    public void setItemClickable(boolean itemClickable) {
        this.mItemClickable = itemClickable;
    }

    /**
     * Listener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
