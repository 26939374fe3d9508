/*
 * Generic RecyclerView adapter that holds the item list, a selected index, a clickable flag and
 * one click listener. Subclasses supply each row's binding through bindView and do the row binding
 * themselves. Each holder sends a click on its row root to the listener, but only while items are
 * clickable and the row has a valid position. Selection and clickable changes refresh the whole
 * list.
 */
package com.draradex.localmode.daqin_b50d.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<AbsBaseAdapter<T, V>.MyHolder> {
    /**
     * Never null: setDatas swaps null for an empty list.
     */
    private List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Null until the first onCreateViewHolder call.
     */
    private Context mContext;
    /**
     * Starts at 0, so the first row counts as selected before setSelect is ever called.
     */
    private int mSelect;
    private boolean mItemClickable = true;

    public final T getData(int position) {
        // An invalid position throws IndexOutOfBoundsException from the list.
        return getDatas().get(position);
    }

    protected abstract V bindView(ViewGroup parent);

    public final void setDatas(List<T> datas) {
        // A non-null list is kept by reference, so later changes to it need their own notify call.
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public final void setSelect(int select) {
        // Selecting the index that is already selected does nothing; otherwise every row redraws,
        // so both the old and the new selection update.
        if (isSelected(select)) {
            return;
        }
        mSelect = select;
        notifyDataSetChanged();
    }

    public final void setItemClickable(boolean itemClickable) {
        mItemClickable = itemClickable;
        notifyDataSetChanged();
    }

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public final Context getContext() {
        return mContext;
    }

    public final List<T> getDatas() {
        return mDatas;
    }

    public final OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public final int getSelect() {
        return mSelect;
    }

    public final boolean isItemClickable() {
        return mItemClickable;
    }

    public final boolean isSelected(int position) {
        return mSelect == position;
    }

    @Override
    public AbsBaseAdapter<T, V>.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, which is why getContext returns null before
        // any holder is created.
        mContext = parent.getContext();
        return new MyHolder(bindView(parent));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private final V mViewBinding;
        public MyHolder(V viewBinding) {
            super(viewBinding.getRoot());
            mViewBinding = viewBinding;

            viewBinding.getRoot().setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Clickability and the listener are read at click time, so later changes take
                // effect without new holders.
                if (isItemClickable() && getItemClickListener() != null
                        && position != RecyclerView.NO_POSITION) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the list is
                    // changing. Such clicks are ignored.
                    getItemClickListener().onItemClick(v, position);
                }
            });
        }

        public V getBindingView() {
            return mViewBinding;
        }
    }


}
