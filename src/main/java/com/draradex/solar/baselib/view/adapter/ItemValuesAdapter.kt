/*
 * Shows strings in a RecyclerView, one data-bound cell per string. setDataList replaces the
 * adapter's own copy and redraws every cell, and each bind writes one string into its cell's
 * binding.
 */
package com.draradex.solar.baselib.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.solar.baselib.databinding.LocalControlAdapterItemValueBinding

/** The values of an item that has more than one, one cell each. */
class ItemValuesAdapter : RecyclerView.Adapter<ItemValuesAdapter.ViewHolder>() {

    private val dataList = ArrayList<String>()

    /**
     * Copies the values in, so later edits to the caller's list show only after another call.
     */
    fun setDataList(value: List<String>) {
        dataList.clear()
        dataList.addAll(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LocalControlAdapterItemValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.value = dataList[position]
        // Applies the value now rather than on the next frame, so a recycled cell is measured with
        // its new text.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = dataList.size

    class ViewHolder(val binding: LocalControlAdapterItemValueBinding) : RecyclerView.ViewHolder(binding.root)
}
