/*
 * Gives four wheels a range starting at 0 and, on confirm, turns each hour and minute pair into a
 * Date on the day of confirmation, passing start and end to onConfirm after closing.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import com.draradex.regerabusinesskit.R
import com.draradex.regerakit.entity.item.ExtensionItem
import java.util.Calendar
import java.util.Date

/** Start and end time (hour and minute each) of a time period item. */
class TimeQuantumPicker(
    activity: Activity,
    private val item: ExtensionItem,
    private val onConfirm: (Date, Date) -> Unit,
) : Dialog(activity, R.style.regerakit_dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_time_quantum_picker)
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = item.title.txt
        // The day and second pickers serve as the end time's hour (0..23) and minute (0..59).
        listOf(R.id.hour to 23, R.id.min to 59, R.id.day to 23, R.id.second to 59).forEach { (id, max) ->
            findViewById<NumberPicker>(id)!!.apply { minValue = 0; maxValue = max }
        }
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            onConfirm(time(R.id.hour, R.id.min), time(R.id.day, R.id.second))
        }
    }

    /**
     * Seconds are zeroed but milliseconds keep the current value; wheels 8 and 30 give today at
     * 08:30:00. Start and end are not compared, so 22:00 to 06:00 arrives as picked.
     */
    private fun time(hourId: Int, minuteId: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, findViewById<NumberPicker>(hourId)!!.value)
        set(Calendar.MINUTE, findViewById<NumberPicker>(minuteId)!!.value)
        set(Calendar.SECOND, 0)
    }.time
}
