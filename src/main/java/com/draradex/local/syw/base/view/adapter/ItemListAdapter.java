/*
 * Binds items to rows that each show a title and one of four value displays: a loading spinner, an
 * on/off switch, a single text value with its unit, or a grid of several values. onBindViewHolder
 * picks the display from the item's loading flag, its interaction type and how many values it has,
 * and colors the text value by whether the item was changed. mItemClickable gates row taps and the
 * trailing icon, and mItemChangeable enables the switch and gates its callbacks. Neither flag
 * setter redraws, so a flag change shows only on rows bound later.
 */
package com.draradex.local.syw.base.view.adapter;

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

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.util.StringUtils;
import com.draradex.local.syw.c802.R;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter
        extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {
    private Context mContext;
    private List<BaseItem> mItemList = new ArrayList<>();
    private boolean mItemClickable = true;
    private boolean mItemChangeable = false;

    public ItemListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemList(List<BaseItem> mItemList) {
        // A null or empty argument empties the list the adapter already holds instead of storing
        // the argument, so a list a caller passed in earlier is cleared too. A non-empty list is
        // kept as is, without copying.
        if (mItemList == null || mItemList.size() == 0) {
            this.mItemList.clear();
        } else {
            this.mItemList = mItemList;
        }
        notifyDataSetChanged();
    }

    public List<BaseItem> getItemList() {
        return mItemList;
    }

    /**
     * Applies only to rows bound afterwards, since nothing is redrawn here.
     */
    public void setItemChangeable(boolean mItemChangeable) {
        this.mItemChangeable = mItemChangeable;
    }

    public void setItemClickable(boolean mItemClickable) {
        this.mItemClickable = mItemClickable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.localmode_syw_c802_item_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseItem item = mItemList.get(position);
        holder.tvTitle.setText(item.getTitle());
        // While loading, only the title and the spinner are visible, and the value color and
        // trailing icon stay as the recycled row had them.
        if (item.isLoading()) {
            holder.pbLoading.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.GONE);
            holder.lyValue.setVisibility(View.GONE);
            holder.gvValues.setVisibility(View.GONE);
        } else {
            holder.pbLoading.setVisibility(View.GONE);
            // Interaction types 5, -5 and -50 show the switch; any other type shows text or a
            // grid.
            if (item.getInteractionType() == 5 || item.getInteractionType() == -5 || item.getInteractionType() == -50) {
                List<String> values = item.getValues();
                if (values != null && values.size() != 0 && !TextUtils.isEmpty(values.get(0))) {
                    // Only a first value that parses to 1 turns the switch on. Without a usable
                    // first value, the switch is shown off.
                    holder.swValue.setOnWithOutNotifyListener(StringUtils.getIntValue(values.get(0)) == 1);
                } else {
                    holder.swValue.setOnWithOutNotifyListener(false);
                }
                holder.lyValue.setVisibility(View.VISIBLE);
                // The switch is enabled only when items are changeable, and the state listener
                // below checks the same flag.
                holder.swValue.setEnabled(mItemChangeable);
                holder.tvValue.setVisibility(View.GONE);
                holder.gvValues.setVisibility(View.GONE);
            } else {
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.lyValue.setVisibility(View.GONE);
                holder.gvValues.setVisibility(View.GONE);
                List<String> values = item.getValues();
                // Example: no values shows "--", ["25"] with unit "%" shows "25%", and ["1", "2"]
                // empties the text and lists both values in the grid.
                if (values == null || values.size() == 0) {
                    holder.tvValue.setText("--");
                } else if (values.size() == 1) {
                    String value = item.getValues().get(0);
                    if (TextUtils.isEmpty(value)) {
                        holder.tvValue.setText("--");
                    } else {
                        String unit = item.getUnit();
                        value += unit;
                        holder.tvValue.setText(value);
                    }
                } else {
                    // The text view stays visible but empty, so the trailing icon set below still
                    // appears beside the grid.
                    holder.tvValue.setText("");
                    holder.gvValues.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every bind, from this row's values.
                    holder.gvValues.setAdapter(new ItemValuesGridAdapter(mContext, values));
                }
            }
            //已经更改过值的，需要用主题色标识
            int color = item.isChanged() ? R.color.localmode_syw_c802_theme : R.color.localmode_syw_c802_lightBlack;
            holder.tvValue.setTextColor(mContext.getResources().getColor(color));

            Drawable drawable = null;
            //item不可点击时，item右侧不显示任何图标
            if (mItemClickable) {
                //交互类型不大于0的item，右侧显示透明图标
                drawable = mContext.getResources().getDrawable(item.getInteractionType() > 0 ? R.drawable.localmode_syw_c802_ic_enter
                        : R.drawable.localmode_syw_c802_ic_enter_transparent);
            }
            // A null drawable clears any icon left from the row's earlier use.
            holder.tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvValue;
        private LinearLayout lyValue, layoutItem;
        private ShSwitchView swValue;
        private GridView gvValues;
        private ProgressBar pbLoading;

        private ViewHolder(View itemView) {
            super(itemView);
            initWidget(itemView);
        }

        private void initWidget(View itemView) {
            layoutItem = itemView.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reports the current adapter position, and it is dropped while rows are
                    // not clickable or no listener is set.
                    if (mItemClickListener != null && mItemClickable) {
                        mItemClickListener.onItemClick(layoutItem, getAdapterPosition());
                    }
                }
            });
            tvTitle = itemView.findViewById(R.id.tvTitle);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            tvValue = itemView.findViewById(R.id.tvValue);
            lyValue = itemView.findViewById(R.id.lyValue);
            swValue = itemView.findViewById(R.id.swValue);
            swValue.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean on) {
                    // Switch changes reach onChangeState with the new state only while items are
                    // changeable.
                    if (mItemClickListener != null && mItemChangeable) {
                        mItemClickListener.onChangeState(on, getAdapterPosition());
                    }
                }
            });
            gvValues = itemView.findViewById(R.id.gvValues);
            // The grid is made unclickable, unpressed and disabled, so it only displays values.
            gvValues.setClickable(false);
            gvValues.setPressed(false);
            gvValues.setEnabled(false);
        }

        /**
         * To hide the row, this sets it to GONE and its height to 1 pixel. To show it, this
         * restores wrap-content height. The changed params are set back so the layout is redone.
         */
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

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
