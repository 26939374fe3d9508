/*
 * Lists BaseItem entries as title and value rows in a RecyclerView. Each row shows a loading
 * spinner, a single text value with its unit, or a grid of several values. canWrite decides both
 * the right-hand icon on the value and whether a tap reaches the OnItemClickListener, so read-only
 * items show no icon and ignore taps. setItemClickable blocks taps on all rows at once.
 */
package com.draradex.local.east830c.base.view.adapter;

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

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.model.bean.item.BaseItem;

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
        // A null or empty list clears the current list in place. Because a list passed in earlier
        // is held by reference, this also empties the caller's own list.
        if (itemList == null || itemList.size() == 0) {
            mItemList.clear();
        } else {
            mItemList = itemList;
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.local_item_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseItem baseItem = mItemList.get(position);
        holder.tvTitle.setText(baseItem.getTitle(mContext));

        // While an item is loading only the spinner shows. The value color is left as it was,
        // since it is set only in the other branch.
        if (baseItem.isLoading()) {
            holder.pbLoading.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.GONE);
            holder.gvValues.setVisibility(View.GONE);
        } else {
            holder.pbLoading.setVisibility(View.GONE);
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.gvValues.setVisibility(View.GONE);

            List<String> values = baseItem.getValues();
            // The value text depends on the count. No values gives "--". One value gives the value
            // plus its unit, so "12" with unit "V" shows "12V", while an empty value still shows
            // "--". Two or more values blank the text and fill the grid with a new
            // ItemValuesGridAdapter.
            if (values == null || values.size() == 0) {
                holder.tvValue.setText("--");
            } else if (values.size() == 1) {
                String value = baseItem.getValues().get(0);
                if (TextUtils.isEmpty(value)) {
                    holder.tvValue.setText("--");
                } else {
                    value = value + baseItem.getUnit();
                    holder.tvValue.setText(value);
                }
            } else {
                holder.tvValue.setText("");
                holder.gvValues.setVisibility(View.VISIBLE);
                holder.gvValues.setAdapter(new ItemValuesGridAdapter(mContext, values));
            }

            // Changed items are drawn in the theme color and unchanged ones in light black.
            holder.tvValue.setTextColor(mContext.getResources().getColor(baseItem.isChanged() ? R.color.local_theme : R.color.local_lightBlack));
        }

        //配置可写 则设置右侧图标
        boolean writable = canWrite(baseItem);
        // Taps are checked per item on click. Writable items show the
        // enter icon when interactionType > 0 and a transparent one otherwise.
        Drawable drawable = writable ? mContext.getResources().getDrawable(baseItem.getInteractionType() > 0 ? R.drawable.local_ic_enter : R.drawable.local_ic_enter_transparent) : null;
        holder.tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右侧图标
    }
    //解析item是否可写
    private boolean canWrite(BaseItem baseItem) {
        // Only the four *_ONLY_READ interaction types count as read-only. Any other value,
        // including ones not listed here, is treated as writable.
        int interactionType = baseItem.getInteractionType();
        if(interactionType==BaseItem.InteractionConsts.INPUT_ONLY_READ||interactionType==BaseItem.InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ
                ||interactionType==BaseItem.InteractionConsts.MULTIPLE_CHOICE_ONLY_READ|| interactionType==BaseItem.InteractionConsts.TIME_ONLY_READ ){
            return false;
        }
        return true;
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

        private void initWidget(View itemView) {
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder is not tied to a position, so
                    // the >= 0 check keeps mItemList.get from failing. canWrite is checked again
                    // against the current item at tap time.
                    if (mItemClickListener != null && mItemClickable && getAdapterPosition() >= 0 && canWrite(mItemList.get(getAdapterPosition())))
                        mItemClickListener.onItemClick(layoutItem, getAdapterPosition());
                }
            });

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pbLoading);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
            gvValues = (GridView) itemView.findViewById(R.id.gvValues);

            // The grid is made non-clickable and disabled so its cells only display values and do
            // not react as pressable items.
            gvValues.setClickable(false);
            gvValues.setPressed(false);
            gvValues.setEnabled(false);
        }

        private void setVisibility(boolean visible) {
            // Hiding sets the row to GONE and also forces its height to 1 pixel. Showing restores
            // WRAP_CONTENT so the row sizes to its content again.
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

    public List<BaseItem> getItemList() {
        return mItemList;
    }

    public void setItemClickable(boolean itemClickable) {
        mItemClickable = itemClickable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }
}
