/*
 * Gives receiver-style forms of the ItemParser helpers, each passing its receiver on as the first
 * argument; JvmName makes Java callers find them as static methods of ItemParserExt.
 */
@file:JvmName("ItemParserExt")

package com.draradex.regerakit.manager

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.ByteOrderType
import com.draradex.regerakit.constant.ParserRuleType
import com.draradex.regerakit.entity.item.ExtensionItem

/* Extension forms of the functions in ItemParser.kt. */

fun HashMap<String, String>.getItemHexValue(item: ExtensionItem): String = getItemHexValue(this, item)

/**
 * With two arguments, this call resolves to the top-level function rather than back to this
 * one-argument extension.
 */
fun String.sortBytesInHex(byteOrderType: ByteOrderType): String = sortBytesInHex(this, byteOrderType)

fun ParserRuleType.getByteLength(): ByteLengthType = getByteLength(this)

fun ParserRuleType.isUnsigned(): Boolean = isUnsigned(this)

/** The receiver is the year. */
fun Int.combinationDateTime(month: Int, day: Int, hour: Int, minute: Int, second: Int): String =
    combinationDateTime(this, month, day, hour, minute, second)
