/*
 * Binds parameter rows: each row shows the item title and, once loaded, its view values joined by
 * commas.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;
import com.draradex.localmode.widget.ItemRowBinding;

/** Rows of a parameter page: title and value ("…" while loading). */
public final class ItemListAdapter extends AbsBaseAdapter<BaseItemEntity, ItemRowBinding, ItemListAdapter.Holder> {

    @NonNull
    @Override
    protected ItemRowBinding getViewBinding(@NonNull ViewGroup parent) {
        return ItemRowBinding.inflate(parent);
    }

    @NonNull
    @Override
    protected Holder getViewHolder(@NonNull ItemRowBinding viewBinding) {
        return new Holder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseItemEntity item = getData(position);
        holder.binding.tvTitle.setText(item.getItemTitle());
        // An ellipsis stands in for the value until the item stops loading.
        holder.binding.tvValue.setText(item.isLoading() ? "…" : String.join(",", item.getViewValues()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is clicked, not when it was bound, so a row moved
            // since binding reports where it is now. A row being removed reports NO_POSITION and
            // is ignored, as is any click while clicks are turned off.
            int adapterPosition = holder.getAdapterPosition();
            if (getItemClickable() && getOnItemClickListener() != null && adapterPosition != RecyclerView.NO_POSITION) {
                getOnItemClickListener().onItemClick(v, adapterPosition);
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemRowBinding binding;

        Holder(ItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
