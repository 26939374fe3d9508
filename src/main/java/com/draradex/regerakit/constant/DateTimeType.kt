package com.draradex.regerakit.constant

/** Which date and time fields an item holds. */
enum class DateTimeType {
    YearMonthDayHourMinuteSecound, YearMonthDayHourMinute, YearMonthDay, MonthDay, HourMinuteSecound, HourMinute, TimeQuantum
}
