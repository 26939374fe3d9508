/*
 * Modal dialog showing a loading layout with the given message.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.draradex.regerabusinesskit.R

/** Modal progress dialog with an optional message. */
class LoadingDialog(context: Context, private val message: String) : Dialog(context, R.style.regerakit_dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_dialog_loading)
        findViewById<AppCompatTextView>(R.id.tv_message)!!.text = message
        // Neither Back nor a touch outside closes it, so the caller must call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
