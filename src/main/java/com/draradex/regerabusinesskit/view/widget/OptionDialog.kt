/*
 * Lists the item's options in an OptionAdapter, preselecting those whose text appears among the
 * item's shown values. On confirm it reads the adapter's selection, closes, and passes the chosen
 * options to onConfirm; cancel closes without a callback.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.view.adapter.OptionAdapter
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.ExtensionItemOption

/** Pick one (isSingle) or several of an item's options; the shown values start selected. */
class OptionDialog(
    activity: Activity,
    private val item: ExtensionItem,
    private val isSingle: Boolean,
    private val onConfirm: (ArrayList<ExtensionItemOption>) -> Unit,
) : Dialog(activity, R.style.regerakit_dialog_style) {

    val adapter = OptionAdapter(isSingle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_dialog_option)
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = item.title.txt
        // Indices of matching options: options A, B, C with values C, A give [0, 2].
        val selected = item.options.indices.filter { item.viewValues.contains(item.options[it].value.txt) }
        // In single mode with no match, the first option starts selected.
        if (isSingle) adapter.selectedPosition = selected.firstOrNull() ?: 0 else adapter.selectedPositions = ArrayList(selected)
        adapter.setDataList(item.options)
        val list = findViewById<RecyclerView>(R.id.lv_option_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            // Sorting returns several options in option order rather than the order they were
            // tapped.
            val positions = if (isSingle) listOf(adapter.selectedPosition) else adapter.selectedPositions.sorted()
            dismiss()
            // An empty multi-choice selection yields an empty list.
            onConfirm(ArrayList(positions.map { item.options[it] }))
        }
    }
}
