/*
 * Base RecyclerView adapter that holds a list of items, one selected position and an
 * item-clickable switch, while subclasses supply the view binding and the holder.
 * onCreateViewHolder passes the result of getViewBinding to getViewHolder. Each setter that
 * changes the data, the selection or clickability triggers a full rebind, so row holders can read
 * the state back through the getters.
 */
package com.draradex.localmode.dy_5407_ble.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  private List<T> mDatas = new ArrayList<>();
  private Context mContext;
  private OnItemClickListener mOnItemClickListener;
  private boolean mItemClickable = true;
  /**
   * Starts at 0, so the first row counts as selected until setSelectPosition is called.
   */
  private int mSelectPosition;

  protected abstract VH getViewHolder(V binding);

  public final T getData(int position) {
    // A position outside the list throws IndexOutOfBoundsException.
    return getDatas().get(position);
  }

  public final void setDatas(List<T> datas) {
    // A null list becomes an empty one so that getItemCount never fails; a non-null list is kept
    // by reference, so outside edits to it show after the next refresh.
    this.mDatas = datas == null ? new ArrayList<T>() : datas;
    notifyDataSetChanged();
  }

  public final void setSelectPosition(int position) {
    // Selecting the row that is already selected skips the full refresh.
    if (position == mSelectPosition) {
      return;
    }
    mSelectPosition = position;
    notifyDataSetChanged();
  }

  public final boolean isSelected(int position) {
    return position == getSelectPosition();
  }

  public final void setItemClickable(boolean clickable) {
    this.mItemClickable = clickable;

    // 刷新，是否可以显示'选中'状态的可见性
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The context is captured only here, so getContext returns null until the first holder has
    // been created.
    mContext = parent.getContext();
    return getViewHolder(getViewBinding(parent));
  }

  protected abstract V getViewBinding(@NonNull ViewGroup parent);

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

  public final void setOnItemClickListener(OnItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }
}
