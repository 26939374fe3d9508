/*
 * Generic RecyclerView adapter base that holds the item list, a single selected position and an
 * item-clickable flag. onCreateViewHolder asks the subclass for a binding through getViewBinding
 * and wraps it in a holder through getViewHolder. The setters for the list, the selection and the
 * clickable flag redraw every row with notifyDataSetChanged.
 */
package com.draradex.localControl.invt_ble.view.base;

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
     * Captured from the parent in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    private Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mItemClickable = true;
    /**
     * Starts at 0, so isSelected(0) is true until setSelectPosition moves the selection.
     */
    private int mSelectPosition;

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        mContext = parent.getContext();
        return getViewHolder(getViewBinding(parent));
    }

    protected abstract V getViewBinding(@NonNull final ViewGroup parent);

    /**
     * 获取ViewHolder
     *
     * @param binding 视图binding对象
     * @return viewHolder
     */
    protected abstract VH getViewHolder(final V binding);

    @Override
    public final int getItemCount() {
        return mDatas.size();
    }

    public final Context getContext() {
        return mContext;
    }

    public final T getData(final int position) {
        // Positions outside the list throw from List.get.
        return getDatas().get(position);
    }

    public final List<T> getDatas() {
        return mDatas;
    }

    public final void setDatas(final List<T> datas) {
        // Null is replaced by an empty list, so getItemCount never sees null; a non-null list is
        // stored by reference, not copied.
        mDatas = (datas != null ? datas : new ArrayList<>());
        notifyDataSetChanged();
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

    public final void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public final void setSelectPosition(final int position) {
        // Selecting the already-selected position skips the full redraw.
        if (position == mSelectPosition) {
            return;
        }

        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 此位置的条目是否被选中
     *
     * @param position 位置
     * @return boolean
     */
    public final boolean isSelected(final int position) {
        return position == getSelectPosition();
    }


    public final void setItemClickable(final boolean itemClickable) {
        mItemClickable = itemClickable;
        // Unlike setSelectPosition, this redraws every row even when the flag is unchanged.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
