/*
 * Generic RecyclerView adapter that keeps its own list of items, inflates one data-binding layout
 * per row from the subclass's layoutId, and passes row taps to an optional listener. A subclass
 * sets its binding variables in onBindViewHolder and then calls super, which attaches the click
 * handler and applies the pending bindings. setDataList replaces the contents and redraws every
 * row, and getItemCount follows the list size.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AbsBaseListAdapter<T, V : ViewDataBinding> constructor(
    private val clickListener: OnItemClickListener?
) : RecyclerView.Adapter<AbsBaseListAdapter<T,V>.ViewHolder>() {

    /**
     * The JVM getter is renamed so it does not clash with the explicit getDataList() below, which
     * has the same JVM signature.
     */
    @get:JvmName("dataListValue")
    val dataList: ArrayList<T> = ArrayList()

    fun getDataList(): ArrayList<T> = dataList
    /**
     * Reassigned in each onCreateViewHolder, so it holds the binding of the row created most
     * recently.
     */
    lateinit var bindingView: V
    /**
     * Set from the parent when a row is created, so subclasses can use it for resources and theme
     * lookups only after the first onCreateViewHolder.
     */
    lateinit var context: Context

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the given list object,
     * then redraws all rows.
     */
    fun setDataList(value: ArrayList<T>) {
        dataList.clear()
        dataList.addAll(value)
        notifyDataSetChanged()
    }

    fun currentData(position: Int): T {
        return dataList[position]
    }

    @LayoutRes
    abstract fun layoutId(): Int

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        context = parent.context
        bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId(),
            parent,
            false
        )

        return ViewHolder(bindingView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener receives the position bound here, together with the row's root view.
        holder.binding.root.setOnClickListener {
            clickListener?.onItemClick(holder.binding.root, position)
        }
        // Applies the binding variables a subclass has just set right away, so the row shows its
        // data before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(val binding: V) : RecyclerView.ViewHolder(binding.root)
}
