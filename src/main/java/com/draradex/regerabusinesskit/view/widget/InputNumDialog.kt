/*
 * Shows the item's title, its allowed ranges and an edit box prefilled with the current value. A
 * valid number closes it through onConfirm and the cancel button through onCancel; with cancelling
 * disabled these are the only ways out.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.draradex.regerabusinesskit.R
import com.draradex.regerakit.entity.item.ExtensionItem

/**
 * Number entry for an item. The value must be a number inside one of item.inputRanges (when it
 * has any); otherwise a warning shows and the dialog stays open.
 */
class InputNumDialog(
    activity: Activity,
    private val item: ExtensionItem,
    private val dialogListener: InputTxtDialog.InputDialogListener,
) : Dialog(activity, R.style.regerakit_dialog_style) {

    private lateinit var etValue: AppCompatEditText
    private lateinit var tvWarning: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_dialog_input_num)
        etValue = findViewById<AppCompatEditText>(R.id.et_value)!!
        tvWarning = findViewById<AppCompatTextView>(R.id.tv_warning)!!
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = item.title.txt
        // One entry per range, e.g. min 0, max 100, unit V gives "0 ~ 100 V", joined with commas.
        findViewById<AppCompatTextView>(R.id.tv_range_value)!!.text =
            item.inputRanges.joinToString(", ") { "${it.min} ~ ${it.max} ${item.unit}" }
        // A first value containing "--", the placeholder the item list view models return for an
        // empty hex value, is not prefilled.
        item.viewValues.firstOrNull()?.takeIf { !it.contains("--") }?.let { etValue.setText(it) }
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
            dialogListener.onCancel()
        }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener { confirm() }
        setCancelable(false)
    }

    private fun confirm() {
        val text = etValue.text.toString()
        val value = text.toDoubleOrNull()
        // Checks run in order empty, not a number, outside every range; bounds are inclusive, so
        // ranges 0..10 and 20..30 accept 10 and 25 but warn on 15, and no ranges accept any
        // number.
        val warning = when {
            text.isEmpty() -> R.string.regerakit_input_num_warning0
            value == null -> R.string.regerakit_input_num_warning1
            item.inputRanges.isNotEmpty() && item.inputRanges.none { value >= it.min && value <= it.max } -> R.string.regerakit_input_num_warning2
            else -> 0
        }
        if (warning != 0) {
            tvWarning.visibility = View.VISIBLE
            tvWarning.setText(warning)
            return
        }
        dismiss()
        // Passes the typed text, not the parsed number, so "1.50" arrives unchanged.
        dialogListener.onConfirm(text)
    }
}
