package com.draradex.regerakit.manager

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.ByteOrderType
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.constant.ParserRuleType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.ExtensionItemOption
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToASCII
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.splitStringToArray
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

/*
 * Turns the registers read for an item into the text shown (parsingViewValueOf…) and a value set
 * by the user into the hex written (parsingHexValueOf…). Extension forms are in ItemParserExt.kt.
 */

/**
 * The registers of item.currentAddresses joined in order, "" when one of them was not read.
 * useByteType 1 keeps only the high byte, 2 only the low byte.
 */
fun getItemHexValue(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val builder = StringBuilder()
    for (address in item.currentAddresses) {
        val value = allRegisters[address]
        if (value.isNullOrEmpty()) return ""
        builder.append(value)
    }
    val hex = builder.toString()
    return when {
        hex.length < 4 -> hex
        item.useByteType == 1 -> hex.substring(0, 2)
        item.useByteType == 2 -> hex.substring(2, 4)
        else -> hex
    }
}

/** Puts the registers into high-to-low order. */
fun sortBytesInHex(hex: String, byteOrderType: ByteOrderType): String = when (byteOrderType) {
    ByteOrderType.HighToLow16 -> hex
    ByteOrderType.LowToHigh16 -> splitStringToArray(hex, 4).reversed().joinToString("")
}

fun getByteLength(parserRuleType: ParserRuleType): ByteLengthType = when (parserRuleType) {
    ParserRuleType.Unsigned8, ParserRuleType.Signed8 -> ByteLengthType.Length1
    ParserRuleType.Unsigned16, ParserRuleType.Signed16 -> ByteLengthType.Length2
    ParserRuleType.Unsigned32, ParserRuleType.Signed32 -> ByteLengthType.Length4
}

fun isUnsigned(parserRuleType: ParserRuleType): Boolean = when (parserRuleType) {
    ParserRuleType.Unsigned8, ParserRuleType.Unsigned16, ParserRuleType.Unsigned32 -> true
    else -> false
}

/** Two digits, e.g. 5 gives "05". */
fun Int.fillZeroInDateTime(): String = toString().padStart(2, '0')

/**
 * "yyyy-MM-dd HH:mm:ss" from the given parts; parts left at -1 are left out, so (hour = 7,
 * minute = 5) gives "07:05".
 */
fun combinationDateTime(year: Int = -1, month: Int = -1, day: Int = -1, hour: Int = -1, minute: Int = -1, second: Int = -1): String {
    val date = listOf(year, month, day).filter { it >= 0 }.mapIndexed { i, v -> if (i == 0 && year >= 0) v.toString() else v.fillZeroInDateTime() }
    val time = listOf(hour, minute, second).filter { it >= 0 }.map { it.fillZeroInDateTime() }
    return listOf(date.joinToString("-"), time.joinToString(":")).filter { it.isNotEmpty() }.joinToString(" ")
}

private fun numberValue(allRegisters: HashMap<String, String>, item: ExtensionItem): Long? {
    val hex = getItemHexValue(allRegisters, item)
    if (hex.isEmpty()) return null
    return hexToDec(sortBytesInHex(hex, item.byteOrderType), isUnsigned(item.parserRuleType), getByteLength(item.parserRuleType))
}

private fun numberHex(value: Long, item: ExtensionItem): String =
    sortBytesInHex(decToHex(value, isUnsigned(item.parserRuleType), getByteLength(item.parserRuleType)), item.byteOrderType)

private fun optionText(item: ExtensionItem, key: Long): String =
    item.options.firstOrNull { it.key.toLong() == key }?.value?.txt ?: "--"

/** The number times ratio with decimalPlace decimals, e.g. 0x00FA, ratio 0.1, 1 place gives "25.0". */
fun parsingViewValueOfInputNum(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val value = numberValue(allRegisters, item) ?: return "--"
    return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(item.ratio))
        .setScale(item.decimalPlace, RoundingMode.HALF_UP).toPlainString()
}

fun parsingViewValueOfInputTxt(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val hex = getItemHexValue(allRegisters, item)
    return if (hex.isEmpty()) "--" else hexToASCII(hex).trim()
}

fun parsingViewValueOfSingleChoice(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val value = numberValue(allRegisters, item) ?: return "--"
    return optionText(item, value)
}

/** The options whose bit (option key = bit index) is set. */
fun parsingViewValueOfMultipleChoice(allRegisters: HashMap<String, String>, item: ExtensionItem): List<String> {
    val value = numberValue(allRegisters, item) ?: return emptyList()
    return item.options.filter { value and (1L shl it.key) != 0L }.map { it.value.txt }
}

/** options[0] is off, options[1] on: the value matching options[1]'s key shows on. */
fun parsingViewValueOfOnOff(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val value = numberValue(allRegisters, item) ?: return "--"
    if (item.options.size < 2) return if (value != 0L) "1" else "0"
    return if (value == item.options[1].key.toLong()) item.options[1].value.txt else item.options[0].value.txt
}

/** Number of fields each date type holds, in the order year, month, day, hour, minute, second. */
private fun dateFields(type: DateTimeType): List<Int> = when (type) {
    DateTimeType.YearMonthDayHourMinuteSecound -> listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    DateTimeType.YearMonthDayHourMinute -> listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    DateTimeType.YearMonthDay -> listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)
    DateTimeType.MonthDay -> listOf(Calendar.MONTH, Calendar.DAY_OF_MONTH)
    DateTimeType.HourMinuteSecound -> listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    DateTimeType.HourMinute -> listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    DateTimeType.TimeQuantum -> listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
}

/** Hex width of one field: one register each, or one byte each when the item is that short. */
private fun fieldWidth(item: ExtensionItem): Int =
    if (item.currentAddresses.size * 4 >= dateFields(item.dateTimeType).size * 4) 4 else 2

/**
 * One field per register (or per byte when the item has fewer registers than fields). A year
 * below 100 counts from diffInYear. TimeQuantum gives "HH:mm-HH:mm".
 */
fun parsingViewValueOfDateTime(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
    val hex = getItemHexValue(allRegisters, item)
    if (hex.isEmpty()) return "--"
    val fields = dateFields(item.dateTimeType)
    val values = splitStringToArray(hex, fieldWidth(item)).map { hexToDec(it, true, ByteLengthType.Length2).toInt() }
    if (values.size < fields.size) return "--"
    if (item.dateTimeType == DateTimeType.TimeQuantum) {
        return combinationDateTime(hour = values[0], minute = values[1]) + "-" + combinationDateTime(hour = values[2], minute = values[3])
    }
    val parts = IntArray(6) { -1 }
    fields.forEachIndexed { index, field ->
        var value = values[index]
        if (field == Calendar.YEAR && value < 100) value += item.diffInYear
        parts[listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND).indexOf(field)] = value
    }
    return combinationDateTime(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5])
}

/** The value divided by ratio, rounded, in the item's width and register order. */
fun parsingHexValueOfInputNum(allRegisters: HashMap<String, String>, item: ExtensionItem, value: Double): String {
    val raw = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(item.ratio), 0, RoundingMode.HALF_UP).toLong()
    return numberHex(raw, item)
}

/** ASCII bytes of the text, padded with 00 to the item's registers. */
fun parsingHexValueOfInputTxt(allRegisters: HashMap<String, String>, item: ExtensionItem, value: String): String {
    val hex = value.toByteArray(Charsets.US_ASCII).joinToString("") { String.format("%02X", it) }
    return hex.padEnd(maxOf(item.currentAddresses.size * 4, (hex.length + 3) / 4 * 4), '0')
}

fun parsingHexValueOfSingleChoice(allRegisters: HashMap<String, String>, item: ExtensionItem, option: ExtensionItemOption): String =
    numberHex(option.key.toLong(), item)

fun parsingHexValueOfMultipleChoice(allRegisters: HashMap<String, String>, item: ExtensionItem, options: ArrayList<ExtensionItemOption>): String =
    numberHex(options.fold(0L) { sum, option -> sum or (1L shl option.key) }, item)

private fun fieldsHex(item: ExtensionItem, values: List<Int>): String {
    val length = if (fieldWidth(item) == 4) ByteLengthType.Length2 else ByteLengthType.Length1
    return values.joinToString("") { decToHex(it, true, length) }
}

/** The date's fields in the item's layout; the year is written less diffInYear when one byte wide. */
fun parsingHexValueOfDateTime(allRegisters: HashMap<String, String>, item: ExtensionItem, date: Date): String {
    val calendar = Calendar.getInstance()
    calendar.time = date
    val values = dateFields(item.dateTimeType).map { field ->
        when (field) {
            Calendar.MONTH -> calendar.get(field) + 1
            Calendar.YEAR -> if (fieldWidth(item) == 2) calendar.get(field) - item.diffInYear else calendar.get(field)
            else -> calendar.get(field)
        }
    }
    return fieldsHex(item, values)
}

fun parsingHexValueOfTimeQuantum(allRegisters: HashMap<String, String>, item: ExtensionItem, startTime: Date, endTime: Date): String {
    val start = Calendar.getInstance().apply { time = startTime }
    val end = Calendar.getInstance().apply { time = endTime }
    return fieldsHex(item, listOf(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)))
}

/** The key of options[1] for on, of options[0] for off (1 and 0 without options). */
fun parsingHexValueOfOnOff(allRegisters: HashMap<String, String>, item: ExtensionItem, on: Boolean): String {
    val key = if (item.options.size < 2) (if (on) 1 else 0) else item.options[if (on) 1 else 0].key
    return numberHex(key.toLong(), item)
}
