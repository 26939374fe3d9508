@file:JvmName("ConvertExt")

package com.draradex.regerakit.util

import com.draradex.regerakit.constant.ByteLengthType

/* Extension forms of the conversions in ConvertUtil.kt. */

fun String.hexToDec(isLowToHigh: Boolean, length: ByteLengthType): Long = hexToDec(this, isLowToHigh, length)

fun Long.decToHex(isLowToHigh: Boolean, length: ByteLengthType): String = decToHex(this, isLowToHigh, length)

fun Int.decToHex(isLowToHigh: Boolean, length: ByteLengthType): String = decToHex(this, isLowToHigh, length)

fun String.hexToBinary(isLowToHigh: Boolean, length: ByteLengthType): String = hexToBinary(this, isLowToHigh, length)

fun String.binaryToHex(isLowToHigh: Boolean, length: ByteLengthType): String = binaryToHex(this, isLowToHigh, length)

fun String.isBitValueTrue(index: Int): Boolean = isBitValueTrue(this, index)

/** Sets (on) or clears bit index of the binary text; bit 0 is the last digit. */
fun String.changeBitValue(index: Int, on: Boolean): String {
    val position = length - 1 - index
    if (position !in indices) return this
    val chars = toCharArray()
    chars[position] = if (on) '1' else '0'
    return String(chars)
}

fun String.splitStringToArray(size: Int = 2): Array<String> = splitStringToArray(this, size)

/** Sum of the hex bytes, lowest byte only, e.g. "0102FF" gives "02". */
fun String.calculationCheckSum(): String {
    var sum = 0
    splitStringToArray(this).forEach { sum += it.toInt(16) }
    return String.format("%02X", sum and 0xFF)
}

fun String.hexToBytes(): ByteArray = ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }

fun ByteArray.bytesToHex(): String = joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
