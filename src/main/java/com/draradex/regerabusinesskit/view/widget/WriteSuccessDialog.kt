/*
 * Shows a success or failure icon and message chosen by one flag.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.draradex.regerabusinesskit.R

/** Tells whether a write succeeded; a tap anywhere closes it. */
class WriteSuccessDialog(context: Context, private val success: Boolean) : Dialog(context, R.style.regerakit_dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_dialog_write_success)
        // Icon and text both follow success, so they never disagree.
        findViewById<AppCompatImageView>(R.id.iv_selected)!!.setImageResource(if (success) R.drawable.regerakit_ic_success else R.drawable.regerakit_ic_failed)
        findViewById<AppCompatTextView>(R.id.tv_message)!!.setText(if (success) R.string.regerakit_write_success else R.string.regerakit_write_failed)
        // A touch outside the window closes it; Dialog stays cancelable by default, so Back does
        // too, and touches inside are not handled here.
        setCanceledOnTouchOutside(true)
    }
}
