package com.draradex.localmode.daqin_b50d.constant

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils

/**
 * Fault and warning words: each set bit (bit 0 = lowest) is one condition, shown by its code.
 * No bit set reads "Normal".
 */
private fun parseBits(value: String?, prefix: String): String {
    val word = HexConversionUtils.hexToDec_U32(value)
    val codes = (0 until 32).filter { (word shr it) and 1L == 1L }.map { "$prefix${it + 1}" }
    return if (codes.isEmpty()) "Normal" else codes.joinToString(",")
}

/** System fault word: codes F1…F32. */
fun parseSystemError(value: String?): String = parseBits(value, "F")

/** Grid inverter warning word: codes W1…W32. */
fun parseInverterWarning(value: String?): String = parseBits(value, "W")

/** BMS alarm word: codes BA1…BA32. */
fun parseBmsAlarm(value: String?): String = parseBits(value, "BA")

/** BMS notice word: codes BW1…BW32. */
fun parseBmsWarning(value: String?): String = parseBits(value, "BW")
