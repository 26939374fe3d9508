package com.draradex.regerakit.afore1e21

import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.isBitValueTrue

/* Decoding of the characteristic word's MPPT (bits 9..6) and generator (bit 10) fields. */

fun isChineseLookup(): Boolean = DeviceManager.language == "zh"

/** Bits 9..6 as a number, bit 9 the most significant. */
fun String.mpptNum(): Int = (9 downTo 6).fold(0) { value, bit -> value * 2 + if (isBitValueTrue(bit)) 1 else 0 }

fun String.mpptTitle(mppt: InverCharacterItem.MPPT): String =
    if (isChineseLookup()) "${mppt.num}路MPPT" else "${mppt.num} MPPT"

fun String.genEnable(): Boolean = isBitValueTrue(10)

fun String.genTitle(gen: InverCharacterItem.Gen): String = when {
    gen.enable -> if (isChineseLookup()) "支持发电机" else "generator supported"
    else -> if (isChineseLookup()) "不支持发电机" else "generator not supported"
}
