/*
 * Lists a single choice's options as full-width radio buttons, one per option, each labelled with
 * the option's value. A button is checked where the base adapter reports its position as selected.
 * A click is forwarded to the item click listener only when items are clickable, a listener is set
 * and the holder still has a position.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localControl.invt_ble.bean.item.OptionRangeEntity;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

/**
 * The options of a single choice, one radio button each; the selected position is checked.
 */
public class SingleChoiceAdapter extends AbsBaseAdapter<OptionRangeEntity, ViewBinding, SingleChoiceAdapter.ViewHolder> {

    @Override
    protected ViewBinding getViewBinding(@NonNull ViewGroup parent) {
        RadioButton radioButton = new RadioButton(parent.getContext());
        // RecyclerView.LayoutParams because the button is the row root; MATCH_PARENT makes the
        // whole row width clickable.
        radioButton.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return () -> radioButton;
    }

    @Override
    protected ViewHolder getViewHolder(ViewBinding binding) {
        return new ViewHolder((RadioButton) binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.radioButton.setText(getData(position).getValue());
        // Set on every bind because recycled buttons keep the checked state of the option they
        // showed before.
        holder.radioButton.setChecked(isSelected(position));
        holder.radioButton.setOnClickListener(v -> {
            // Read at click time so the position is current after the list changes.
            int adapterPosition = holder.getAdapterPosition();
            if (getItemClickable() && getOnItemClickListener() != null && adapterPosition != RecyclerView.NO_POSITION) {
                getOnItemClickListener().onItemClick(v, adapterPosition);
            }
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        ViewHolder(RadioButton radioButton) {
            super(radioButton);
            this.radioButton = radioButton;
        }
    }
}
