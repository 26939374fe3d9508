/*
 * Base RecyclerView adapter that keeps the item list, a click listener, a clickable flag and one
 * selected position, leaving subclasses to create the binding and the holder. The item count and
 * getData read the same list, and setDatas, setSelectPosition and setItemClickable call
 * notifyDataSetChanged so all rows redraw.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Taken from the parent in onCreateViewHolder, so getContext returns null until the first
     * holder is created.
     */
    private Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mItemClickable = true;
    /**
     * Starts at 0, so the first row counts as selected until setSelectPosition moves it.
     */
    private int mSelectPosition;

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return getViewHolder(getViewBinding(parent));
    }

    protected abstract V getViewBinding(ViewGroup parent);

    protected abstract VH getViewHolder(V viewBinding);

    public final T getData(int position) {
        return getDatas().get(position);
    }

    public final void setDatas(List<T> datas) {
        // A null list is replaced by an empty one, so getItemCount gives 0.
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final void setSelectPosition(int selectPosition) {
        // An unchanged position skips the full redraw; moving from 0 to 3 triggers one.
        if (selectPosition == mSelectPosition) {
            return;
        }
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        return position == getSelectPosition();
    }

    public final void setItemClickable(boolean clickable) {
        mItemClickable = clickable;
        notifyDataSetChanged();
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

    @Override
    public final int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
