/*
 * Shows a list of Parameter rows through data binding, flagging rows with at most one value,
 * allowing clicks only on writable rows that are not loading, and drawing a divider between two
 * consecutive non-label rows. Rows with more than one value get a nested, non-scrolling grid
 * driven by ItemValuesAdapter, with its column count taken from the shared valueSpanCount. Callers
 * replace the whole list with setDataList.
 */
package com.draradex.solar.baselib.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.solar.baselib.databinding.LocalControlAdapterItemBinding
import com.draradex.solar.baselib.entity.item.Parameter

class ItemAdapter(private val onItemClickListener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    companion object {
        /**
         * Shared by every ItemAdapter and read each time a value grid is built, so a change
         * applies only to rows bound after it.
         */
        var valueSpanCount = 2
    }

    private lateinit var context: Context
    val dataList = ArrayList<Parameter>()

    fun setDataList(value: ArrayList<Parameter>) {
        dataList.clear()
        dataList.addAll(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
                LocalControlAdapterItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parameter = dataList[position]
        holder.binding.apply {
            this.parameter = parameter
            onlyOnValue = parameter.values.size <= 1
            writeEnable = parameter.isWriteEnable && parameter.loading.not()
            executePendingBindings()
            this.root.setOnClickListener {
                // Reads the bound flag at click time, so clicks on read-only or loading rows are
                // dropped.
                if (writeEnable == true) {
                    onItemClickListener.onItemClick(holder.binding.root, position)
                }
            }
            if (parameter.values.size > 1) {
                initValueAdapter(holder, parameter)
            }
            // A divider needs both this row and the next to be non-labels. With rows A, B, label,
            // only A gets one; B and the label do not.
            isShowDivider = parameter.isLable.not() && position < dataList.size - 1 && dataList[position + 1].isLable.not() && parameter.index != dataList.size - 1
        }
    }

    private fun initValueAdapter(holder: ViewHolder, parameter: Parameter) {
        // The value list sits inside an item, so it does not scroll by itself
        val lm = object : GridLayoutManager(context, valueSpanCount) {
            override fun canScrollVertically(): Boolean = false
        }
        holder.binding.listValues.layoutManager = lm

        val mValueAdapter = ItemValuesAdapter()
        mValueAdapter.setDataList(parameter.values)
        holder.binding.listValues.adapter = mValueAdapter
    }

    override fun getItemCount() = dataList.size

    inner class ViewHolder(val binding: LocalControlAdapterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
