/*
 * Shows six number wheels for year through second, seeded from a Calendar taken when the dialog is
 * built, and hides those the item's DateTimeType does not use. On confirm every wheel, hidden or
 * not, is written back into that same Calendar, so unused fields keep their construction-time
 * values, and the resulting Date goes to onConfirm after the dialog closes.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import com.draradex.regerabusinesskit.R
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.entity.item.ExtensionItem
import java.util.Calendar
import java.util.Date

/** Date wheel: one picker per field of the item's DateTimeType, starting at the current time. */
class DateTimeDialog(
    activity: Activity,
    private val item: ExtensionItem,
    private val onConfirm: (Date) -> Unit,
) : Dialog(activity, R.style.regerakit_dialog_style) {

    /**
     * Shared by the initial wheel values and the confirm step; milliseconds are never set, so they
     * stay as they were at construction.
     */
    private val calendar = Calendar.getInstance()

    /** Picker id, calendar field and range of each wheel. */
    private val wheels = listOf(
        Triple(R.id.year, Calendar.YEAR, 2000..2099), Triple(R.id.month, Calendar.MONTH, 1..12),
        Triple(R.id.day, Calendar.DAY_OF_MONTH, 1..31), Triple(R.id.hour, Calendar.HOUR_OF_DAY, 0..23),
        Triple(R.id.min, Calendar.MINUTE, 0..59), Triple(R.id.second, Calendar.SECOND, 0..59)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_widget_date_wheel)
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = item.title.txt
        // Ranges are indices into wheels (0 year to 5 second); any other type shows hour and
        // minute only.
        val shown = when (item.dateTimeType) {
            DateTimeType.YearMonthDayHourMinuteSecound -> 0..5
            DateTimeType.YearMonthDayHourMinute -> 0..4
            DateTimeType.YearMonthDay -> 0..2
            DateTimeType.MonthDay -> 1..2
            DateTimeType.HourMinuteSecound -> 3..5
            else -> 3..4
        }
        wheels.forEachIndexed { index, (id, field, range) ->
            findViewById<NumberPicker>(id)!!.apply {
                minValue = range.first
                maxValue = range.last
                // Calendar months count from 0 while the month wheel runs 1..12: March is 2 in
                // Calendar and 3 on the wheel.
                value = calendar.get(field) + if (field == Calendar.MONTH) 1 else 0
                visibility = if (index in shown) View.VISIBLE else View.GONE
            }
        }
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            // A day the picked month lacks (31 April, 30 February) becomes its last day instead of
            // rolling into the next month; today's day is cleared first for the same reason.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // Order matters: year and month are set before day, so the clamp sees the picked
            // month; year 2023, month wheel 2, day 31 gives 28 February.
            wheels.forEach { (id, field, _) ->
                val value = findViewById<NumberPicker>(id)!!.value - if (field == Calendar.MONTH) 1 else 0
                calendar.set(field, if (field == Calendar.DAY_OF_MONTH) minOf(value, calendar.getActualMaximum(field)) else value)
            }
            dismiss()
            onConfirm(calendar.time)
        }
    }
}
