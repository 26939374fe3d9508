/*
 * Pages one list per Classification, but each page's RecyclerView gets the same ItemAdapter, so
 * every page shows the one Parameter list set by setParameterList. The Classification entries only
 * set the page count.
 */
package com.draradex.solar.baselib.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.solar.baselib.databinding.LocalControlAdapterItemListBinding
import com.draradex.solar.baselib.entity.item.Classification
import com.draradex.solar.baselib.entity.item.Parameter

class ItemListViewPagerAdapter(onItemClickListener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<ItemListViewPagerAdapter.ViewHolder>() {

    private lateinit var context: Context
    val dataList = ArrayList<Classification>()
    private val mItemAdapter = ItemAdapter(onItemClickListener)

    fun setDataList(value: ArrayList<Classification>) {
        dataList.clear()
        dataList.addAll(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(LocalControlAdapterItemListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A fresh layout manager is made on each bind because a layout manager can be attached to
        // only one RecyclerView at a time.
        val lm = LinearLayoutManager(context)
        holder.binding.listItems.layoutManager = lm
        holder.binding.listItems.adapter = mItemAdapter

    }

    override fun getItemCount() = dataList.size


    fun setParameterList(parameters: ArrayList<Parameter>) {
        mItemAdapter.setDataList(parameters)
        mItemAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the item adapter's own list, so edits to it appear only after a notify call.
     */
    fun getParameterList(): ArrayList<Parameter> {
        return mItemAdapter.dataList
    }

    fun refreshParameter(parameter: Parameter) {
        // The parameter's index must equal its position in the list. The payload is passed, but
        // ItemAdapter overrides only the full bind, so the whole row is rebound.
        mItemAdapter.notifyItemChanged(parameter.index, parameter)
    }

    inner class ViewHolder(val binding: LocalControlAdapterItemListBinding) : RecyclerView.ViewHolder(binding.root)
}
