/*
 * Shows each TabCategory as a menu section with a header bar, a fold toggle and a nested,
 * non-scrolling list of its items built by ItemListAdapter. The fold state of each position is
 * kept in isWithdraws. Toggling it rebinds that row, which swaps the toggle icon and shows or
 * hides the nested list. The outer rows get no click listener, and taps on items go to the
 * listener passed to the constructor.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.util.TypedValue
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitAdapterMenuListBinding
import com.draradex.regerakit.entity.item.TabCategory

class MenuListAdapter constructor(private val itemListAdapterListener: ItemListAdapter.OnItemListAdapterListener) :
    AbsBaseListAdapter<TabCategory, RegerakitAdapterMenuListBinding>(null) {
    /**
     * One flag per menu, where true means collapsed. It is sized on the first bind from
     * dataList.size and grown on a later bind when the list gets longer.
     */
    private var isWithdraws = BooleanArray(0)

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.regerakit_adapter_menu_list
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        // copyOf fills the new slots with false, so menus added later start expanded. The array
        // never shrinks. For example, a size of 2 with a list of 3 gives [a, b, false].
        if (isWithdraws.size < dataList.size) {
            isWithdraws = isWithdraws.copyOf(dataList.size)
        }
        val menu = currentData(position)
        holder.binding.menu = menu
        setMenuBar(holder, position)
        setItemList(holder, position, menu)

        super.onBindViewHolder(holder, position)
    }

    private fun setMenuBar(holder: ViewHolder, position: Int) {
        // The header bar is shown only when there is more than one menu.
        holder.binding.showMenuBar = dataList.size > 1
        val typedValue = TypedValue()
        // A collapsed menu shows the unfold icon, and an expanded one shows the withdraw icon.
        val resource =
            if (isWithdraws[position]) R.attr.regerakit_icon_details_unfold else R.attr.regerakit_icon_details_withdraw
        context.theme.resolveAttribute(resource, typedValue, true)
        holder.binding.ivUnfold.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources, typedValue.resourceId, null
            )
        )
        holder.binding.ivUnfold.setOnClickListener {
            // notifyItemChanged runs onBindViewHolder again for this row, so both the icon and the
            // nested list's visibility follow the flipped flag.
            isWithdraws[position] = !isWithdraws[position]
            notifyItemChanged(position)
        }
    }

    private fun setItemList(holder: ViewHolder, position: Int, menu: TabCategory) {
        // The nested item list scrolls together with the outer list
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        holder.binding.lvItemList.layoutManager = layoutManager
        // Each bind builds a new ItemListAdapter filled with menu.items, so the nested list shows
        // the menu's items as they are at bind time.
        val itemAdapter = ItemListAdapter(itemListAdapterListener)
        itemAdapter.setDataList(menu.items)
        holder.binding.lvItemList.adapter = itemAdapter
        // The nested list is visible only while the menu is expanded.
        holder.binding.showItemList = !isWithdraws[position]
    }
}
