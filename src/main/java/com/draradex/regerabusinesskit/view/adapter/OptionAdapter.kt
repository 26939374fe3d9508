/*
 * Lists options in single or multi selection mode. Single mode keeps one index in
 * selectedPosition, and multi mode keeps a list of indices in selectedPositions. Each bind works
 * out from that state whether the row is selected, then picks the indicator drawable and a themed
 * text color. Tapping a row updates the state and redraws the rows affected.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitAdapterOptionListBinding
import com.draradex.regerakit.entity.item.ExtensionItemOption

/**
 * Single - RadioGroup - Single checkbox
 * Multi  - Multi checkbox - Multi choice
 * */
class OptionAdapter(private val isSingle: Boolean) :
    AbsBaseListAdapter<ExtensionItemOption, RegerakitAdapterOptionListBinding>(null) {

    /**
     * The setter redraws all rows only when the value changes, so the old row is cleared and the
     * new one marked. The default of 0 means the first row starts selected in single mode.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Assigning a new list redraws everything only if it differs by equals. itemClick changes the
     * list in place, bypassing this setter, so it notifies rows itself.
     */
    var selectedPositions = arrayListOf<Int>()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun layoutId(): Int {
        return R.layout.regerakit_adapter_option_list
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        val item = currentData(position)
        holder.binding.option = item

        // In multi mode a row is selected when its position appears in selectedPositions.
        val isSelected = if (!isSingle) {
            selectedPositions.firstOrNull { it == position }?.let {
                true
            } ?: false
        } else {
            selectedPosition == position
        }

        // A selected single row gets the radio icon, a selected multi row gets the multi-choice
        // icon, and any unselected row gets the unselected icon.
        val drawable = if (isSelected) {
            if (isSingle) {
                R.drawable.regerakit_ic_radiogroup
            } else {
                R.drawable.regerakit_ic_multi_choice
            }
        } else R.drawable.regerakit_ic_unselected
        holder.binding.ivSelected.setImageResource(drawable)

        // The text color comes from one of two theme attributes, resolved to a color resource
        // through the current theme.
        val textColorResource =
            if (isSelected) R.attr.regerakit_option_selected_text_color else R.attr.regerakit_option_unselected_text_color
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            textColorResource, typedValue, true
        )

        holder.binding.tvTitle.setTextColor(
            ResourcesCompat.getColor(
                context.resources, typedValue.resourceId, null
            )
        )

        // This override does not call super, so it installs its own tap handler and calls
        // executePendingBindings itself.
        holder.binding.root.setOnClickListener {
            itemClick(position)
        }

        holder.binding.executePendingBindings()
    }

    private fun itemClick(position: Int) {
        // In single mode the setter redraws all rows. Tapping the row that is already selected
        // changes nothing.
        when (isSingle) {
            true -> {
                selectedPosition = position
            }
            false -> {
                // In multi mode a tap toggles membership. With [1, 3], tapping 3 gives [1] and
                // tapping 2 gives [1, 2]. Returning right after remove ends the loop before it
                // iterates over the changed list.
                for (integer in selectedPositions) {
                    if (integer == position) {
                        selectedPositions.remove(position)
                        notifyItemChanged(position)
                        return
                    }
                }

                selectedPositions.add(position)
                // Only the tapped row is redrawn, because no other row's selection changed.
                notifyItemChanged(position)
            }
        }
    }
}
