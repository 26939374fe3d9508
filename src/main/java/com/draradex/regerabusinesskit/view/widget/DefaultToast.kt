/*
 * Inflates the kit's toast layout, puts the message in it and shows it as a short custom-view
 * toast.
 */
package com.draradex.regerabusinesskit.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.draradex.regerabusinesskit.R

/** Short toast drawn with the kit's toast layout. */
class DefaultToast(private val context: Context, private val message: String) {

    /**
     * Toast.view is deprecated on newer Android versions, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun show() {
        // The layout's root must be a TextView or the cast throws.
        val view = LayoutInflater.from(context).inflate(R.layout.regerakit_widget_default_toast, null) as TextView
        view.text = message
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            this.view = view
        }.show()
    }
}
