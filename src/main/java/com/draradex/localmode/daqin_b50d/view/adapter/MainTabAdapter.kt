/*
 * Binds each MainTab to the shared row layout, setting the title from the tab's string resource.
 * The title colour is one of MainTab's two colour resources, chosen by whether the base adapter
 * reports that position as selected.
 */
package com.draradex.localmode.daqin_b50d.view.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.draradex.localmode.daqin_b50d.entity.MainTab
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter
import com.draradex.localmode.widget.ItemRowBinding

/** The main screen's tab row: each tab's title, coloured by whether it is selected. */
class MainTabAdapter : AbsBaseAdapter<MainTab, ItemRowBinding>() {

    override fun bindView(parent: ViewGroup): ItemRowBinding = ItemRowBinding.inflate(parent)

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val tab = datas[position]
        holder.bindingView.tvTitle.setText(tab.titleRes)
        holder.bindingView.tvTitle.setTextColor(ContextCompat.getColor(context,
            if (isSelected(position)) MainTab.textColorRes_select else MainTab.textColorRes_normal))
    }
}
