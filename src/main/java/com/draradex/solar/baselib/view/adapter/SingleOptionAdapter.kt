/*
 * Lists a fixed set of OptionRange entries with one marked as selected, position 0 by default. A
 * click moves the selection first and then tells the listener, so the listener already sees the
 * new selectPosition.
 */
package com.draradex.solar.baselib.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draradex.solar.baselib.databinding.LocalControlAdapterSingleOptionBinding
import com.draradex.solar.baselib.entity.item.OptionRange

class SingleOptionAdapter(
        private val optionRanges: List<OptionRange>,
        private val onItemClickListener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<SingleOptionAdapter.ViewHolder>() {

    private lateinit var context: Context

    var selectPosition = 0
        set(value) {
            // Rows are rebound only when the position really changes, so clicking the
            // already-selected row redraws nothing. Both the old mark and the new one need
            // redrawing, which is why the whole list is refreshed.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
                LocalControlAdapterSingleOptionBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionRanges[position]
        holder.binding.option = option
        // If selectPosition is outside the list, no row is marked.
        holder.binding.isSelect = selectPosition == position
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            selectPosition = position
            onItemClickListener.onItemClick(holder.binding.root, position)
        }
    }

    override fun getItemCount() = optionRanges.size

    inner class ViewHolder(val binding: LocalControlAdapterSingleOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
