/*
 * Shows a non-cancelable dialog that collects a line of text for an ExtensionItem and reports it
 * through InputDialogListener. onCreate inflates the binding and binds the item, then limits
 * typing to the accepted characters and prefills the field from the item's first view value.
 * Confirm rejects empty text with a warning; otherwise the dialog dismisses and calls onConfirm,
 * then onComplete. Cancel dismisses and calls onCancel, then onDismiss with whatever text was
 * typed.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.WindowManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitWidgetDialogInputTxtBinding
import com.draradex.regerakit.entity.item.ExtensionItem

class InputTxtDialog(
    activity: Activity,
    private val item: ExtensionItem,
    private val dialogListener: InputDialogListener,
) : Dialog(activity, R.style.regerakit_dialog_style) {

    /**
     * The setter gets a different JVM name because the property setter would otherwise have the
     * same signature as setAccepted(String). The default allows printable ASCII characters. A
     * change only takes effect if made before onCreate, since the key listener is built once
     * there.
     */
    @set:JvmName("acceptedValue")
    var accepted =
        " !\"#\$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"

    private lateinit var mBinding: RegerakitWidgetDialogInputTxtBinding

    /**
     * One listener serves both buttons: the cancel id is checked first, and any other id is
     * treated as confirm.
     */
    private val mOnClickListener = View.OnClickListener {
        if (it.id == R.id.tv_cancel) {
            dismiss()
            dialogListener.onCancel()
            // onDismiss receives the current text without checks, so it may be empty.
            dialogListener.onDismiss(item, mBinding.etValue.text.toString())
            return@OnClickListener
        }

        try {
            val value = mBinding.etValue.text.toString()
            // Empty input keeps the dialog open with a warning. Nothing is trimmed, so a value
            // made only of spaces passes.
            if (value.isEmpty()) {
                setWarning(R.string.regerakit_input_num_warning0)
                return@OnClickListener
            }
            dismiss()
            dialogListener.onConfirm(value)
            dialogListener.onComplete(item, value)
        } catch (e: NumberFormatException) {
            setWarning(R.string.regerakit_input_num_warning1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RegerakitWidgetDialogInputTxtBinding.inflate(layoutInflater)
        mBinding.item = item
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        setAccepted()
        setDefaultValue()
        mBinding.tvCancel.setOnClickListener(mOnClickListener)
        mBinding.tvConfirm.setOnClickListener(mOnClickListener)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun setDefaultValue() {
        // The field stays empty when there is no view value or when the first one contains "--".
        if (item.viewValues.isEmpty()) return
        var defaultValue = item.viewValues[0]

        if (defaultValue.contains("--")) return

        if (item.unit.isNotEmpty()) {
            // Every occurrence of the unit is removed, e.g. "12V" with unit "V" becomes "12".
            defaultValue = defaultValue.replace(item.unit, "")
        }
        mBinding.etValue.setText(defaultValue)
    }

    fun setAccepted(value: String) {
        accepted = value
    }

    private fun setAccepted() {
        mBinding.etValue.keyListener = DigitsKeyListener.getInstance(accepted)
    }

    private fun setWarning(resId: Int) {
        // Nothing in this dialog resets the flag, so the warning stays visible until the dialog
        // closes.
        mBinding.showWarning = true
        mBinding.tvWarning.text = context.getString(resId)
    }

    // 检查范围
    @Suppress("unused")
    private fun isOutOfRange(inputValue: String): Boolean {
        val value = inputValue.toDouble()
        for (inputRange in item.inputRanges) {
            if (value >= inputRange.min && value <= inputRange.max) {
                return false
            }
        }
        return true
    }

    /**
     * The size is applied after super.show(). The width fills the screen minus 90 pixels of
     * padding on each side, and the height wraps the content.
     */
    override fun show() {
        super.show()
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.decorView?.setPadding(90, 0, 90, 0)
        window?.attributes = lp
    }

    /**
     * Every method has an empty default body, so a listener overrides only what it needs. This
     * dialog calls only onConfirm, onComplete, onCancel and onDismiss.
     */
    interface InputDialogListener {
        fun onConfirm(inputValue: String) {}
        fun onCancel() {}
        fun onComplete(item: ExtensionItem, value: String) {}
        fun onGetResult(item: ExtensionItem, valueStr: String) {}
        fun refreshParam() {}
        fun onDismiss(item: ExtensionItem, valueStr: String) {}
    }

}
