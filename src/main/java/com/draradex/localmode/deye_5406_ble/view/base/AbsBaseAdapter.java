/*
 * Base RecyclerView adapter that keeps a data list, one selected position, an item click listener
 * and a clickable flag. Subclasses supply the view binding and the view holder, and bind rows
 * through these getters. The data, selection and clickable setters redraw the whole list, while
 * setting the click listener does not.
 */
package com.draradex.localmode.deye_5406_ble.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Starts at 0, so the first row counts as selected until setSelectPosition is called.
     */
    private int mSelectPosition;
    private boolean mItemClickable;

    public AbsBaseAdapter() {
        this.mDatas = new ArrayList<>();
        this.mItemClickable = true;
    }

    protected abstract @NonNull
    V getViewBinding(@NonNull ViewGroup parent);

    protected abstract @NonNull
    VH getViewHolder(@NonNull V viewBinding);

    public final T getData(int position) {
        return getDatas().get(position);
    }

    public final void setDatas(List<T> datas) {
        // A null list becomes empty. Otherwise the caller's list is kept by reference and not
        // copied.
        this.mDatas = null == datas ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public final void setSelectPosition(int selectPosition) {
        // Setting the current position again returns without a redraw.
        if (selectPosition == this.mSelectPosition) {
            return;
        }
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        return position == getSelectPosition();
    }

    public final void setItemClickable(boolean itemClickable) {
        mItemClickable = itemClickable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, so getContext
        // returns null until the first view holder exists.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
