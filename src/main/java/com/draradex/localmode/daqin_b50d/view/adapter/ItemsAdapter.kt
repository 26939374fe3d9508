/*
 * Binds each Item to the shared row layout: its title, and once it has loaded, its view values
 * joined by commas, so ["12","5"] shows as "12,5".
 */
package com.draradex.localmode.daqin_b50d.view.adapter

import android.view.ViewGroup
import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter
import com.draradex.localmode.widget.ItemRowBinding

/** Rows of a daqin page: title and value ("…" until read). */
class ItemsAdapter : AbsBaseAdapter<Item, ItemRowBinding>() {

    override fun bindView(parent: ViewGroup): ItemRowBinding = ItemRowBinding.inflate(parent)

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = datas[position]
        holder.bindingView.tvTitle.text = item.getItemTitle()
        holder.bindingView.tvValue.text = if (item.isLoading) "…" else item.viewValues.joinToString(",")
    }
}
