/*
 * Base RecyclerView adapter that owns the data list, one selected position, an item-clickable flag
 * and an optional click listener. Subclasses supply how a row binding is inflated and wrapped in a
 * view holder, and read this state back through the getters when binding rows. Changing the data,
 * the selection or clickability redraws every row through notifyDataSetChanged.
 */
package com.draradex.localmode.deye_5411_full.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<T> mDatas = new ArrayList<>();
    private  Context mContext;
    /**
     * Defaults to 0, so the first row counts as selected until setSelectPosition is called.
     */
    private  int mSelectPosition;

    private  OnItemClickListener mOnItemClickListener;

    private  boolean mItemClickable = true;

    public final T getData(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return getDatas().get(position);
    }

    public final void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public final void setSelectPosition(int selectPosition) {
        // Setting the same position again skips the full redraw.
        if (selectPosition == mSelectPosition) {
            return;
        }
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        return position == getSelectPosition();
    }

    public final void setItemClickable(boolean itemClickable) {
        this.mItemClickable = itemClickable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a view holder is created, so getContext
        // returns null until the first row is created.
        mContext = parent.getContext();
        return getViewHolder(getViewBinding(parent));
    }

    @Override
    public final int getItemCount() {
        return mDatas.size();
    }

    public final Context getContext() {
        return mContext;
    }

    public final List<T> getDatas() {
        return mDatas;
    }

    public final boolean getItemClickable() {
        return mItemClickable;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final int getSelectPosition() {
        return mSelectPosition;
    }

    protected abstract V getViewBinding(ViewGroup parent);

    protected abstract VH getViewHolder(V binding);

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
