/*
 * Lists a fixed set of OptionRange entries and marks each one whose position appears in
 * selectPositions as selected. Clicks are passed to the listener with the row position. The
 * adapter never changes selectPositions itself, so whoever updates it must also notify the adapter
 * before the marks change.
 */
package com.draradex.solar.baselib.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draradex.solar.baselib.databinding.LocalControlAdapterMultipleOptionBinding
import com.draradex.solar.baselib.entity.item.OptionRange

class MultipleOptionAdapter(
        private val optionRanges: List<OptionRange>,
        private val onItemClickListener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<MultipleOptionAdapter.ViewHolder>() {

    private lateinit var context: Context

    val selectPositions = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleOptionAdapter.ViewHolder {
        context = parent.context
        return ViewHolder(
                LocalControlAdapterMultipleOptionBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MultipleOptionAdapter.ViewHolder, position: Int) {
        val option = optionRanges[position]
        holder.binding.option = option
        // The flag is reset first because holders are recycled; without this, a row would keep the
        // mark of the item it showed before.
        holder.binding.isSelect = false
        // The loop stops at the first match, so duplicate entries in selectPositions make no
        // difference.
        for (selectedPosition in selectPositions) {
            if (selectedPosition == position) {
                holder.binding.isSelect = true
                break
            }
        }
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            onItemClickListener.onItemClick(holder.binding.root, position)
        }

    }

    override fun getItemCount() = optionRanges.size

    inner class ViewHolder(val binding: LocalControlAdapterMultipleOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
