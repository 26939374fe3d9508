/*
 * Binds one row per ExtensionItem: onBindViewHolder derives show flags on the row binding from the
 * item's interaction type, write access and values, hands switch, execute and row taps to the
 * OnItemListAdapterListener, and nests an ItemValueAdapter list for multiple-choice items with
 * more than one value. The adapter only reports which item was touched; the listener performs
 * every action.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitAdapterItemListBinding
import com.draradex.regerabusinesskit.databinding.RegerakitAdapterItemValueBinding
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.constant.ReadWriteType
import com.draradex.regerakit.entity.item.ExtensionItem

/**
 * Rows of items: the value (a list for multiple choice) and, when the item can be written, an
 * entrance to its dialog, a switch (OnOff) or an execute button (Execute).
 */
class ItemListAdapter(private val listener: OnItemListAdapterListener) :
    AbsBaseListAdapter<ExtensionItem, RegerakitAdapterItemListBinding>(null) {

    interface OnItemListAdapterListener {
        /** The row of a writable item with a dialog was tapped. */
        fun onItemClick(item: ExtensionItem)

        /**
         * Gets the switch's checked state as read when the click arrives, not the state bound from
         * the item.
         */
        fun onOnOffClick(item: ExtensionItem, on: Boolean)

        fun onExecuteClick(item: ExtensionItem)
    }

    @LayoutRes
    override fun layoutId(): Int = R.layout.regerakit_adapter_item_list

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentData(position)
        val binding = holder.binding
        val writable = item.readWriteType != ReadWriteType.ReadOnly
        val type = item.interactionType
        binding.item = item
        // Every row but the last gets a divider: with three items, positions 0 and 1.
        binding.showDivider = position < itemCount - 1
        binding.showOnOffView = type == InteractionType.OnOff
        binding.showExecuteView = type == InteractionType.Execute && writable
        binding.showValueListView = type == InteractionType.MultipleChoice && item.viewValues.size > 1
        // Relies on showValueListView being set first; a MultipleChoice item with a single value
        // falls back to plain value text.
        binding.showValueView = type != InteractionType.Execute && binding.showValueListView != true
        binding.haveUnit = item.unit.isNotEmpty() && binding.showValueView == true
        // OnOff and Execute items act in place, so only other writable items open a dialog from a
        // row tap.
        val hasDialog = writable && type != InteractionType.OnOff && type != InteractionType.Execute
        binding.showEntranceView = hasDialog

        // A read-only OnOff item still shows its switch, only disabled.
        binding.onOff.isEnabled = writable
        // Checked when the first shown value equals the second option's text: options Off, On with
        // value On gives checked.
        binding.onOff.isChecked = item.options.size > 1 && item.viewValues.firstOrNull() == item.options[1].value.txt
        binding.onOff.setOnClickListener { listener.onOnOffClick(item, binding.onOff.isChecked) }
        binding.btnExecute.setOnClickListener { listener.onExecuteClick(item) }
        if (binding.showValueListView == true) {
            binding.lvValueList.layoutManager = LinearLayoutManager(context)
            binding.lvValueList.adapter = ItemValueAdapter().apply { setDataList(item.viewValues) }
        }
        super.onBindViewHolder(holder, position)
        // A null listener replaces one that a recycled row may still carry from an item with a
        // dialog.
        holder.binding.root.setOnClickListener(if (hasDialog) View.OnClickListener { listener.onItemClick(item) } else null)
    }

    /** The values of a multiple-choice item, one per row. */
    class ItemValueAdapter : AbsBaseListAdapter<String, RegerakitAdapterItemValueBinding>(null) {
        override fun layoutId(): Int = R.layout.regerakit_adapter_item_value

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.value = currentData(position)
            super.onBindViewHolder(holder, position)
        }
    }
}
