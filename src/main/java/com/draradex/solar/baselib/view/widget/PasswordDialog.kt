/*
 * Each show() builds a fresh non-cancelable AlertDialog with a masked text field and keeps it, so
 * dismiss() closes the latest one. Cancel is wired through the builder, which closes the dialog by
 * itself. Confirm is wired onto the button after show().
 */
package com.draradex.solar.baselib.view.widget

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.draradex.solar.baselib.R

/**
 * Asks for a password. Confirm hands the text to the listener, which decides and dismisses;
 * cancel dismisses and tells the listener.
 */
class PasswordDialog(private val context: Context, private val dialogListener: DialogListener) {

    /**
     * Null until show() runs, so a dismiss() before that does nothing.
     */
    private var dialog: AlertDialog? = null

    fun show() {
        val editText = EditText(context)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.local_control_password)
            .setView(editText)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dialogListener.onCancel() }
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // Set on the button rather than in the builder so a tap does not close the dialog.
        // getButton returns null before show(), so this must follow it.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            dialogListener.onConfirm(editText.text.toString())
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    interface DialogListener {
        fun onCancel()
        fun onConfirm(password: String)
    }
}
