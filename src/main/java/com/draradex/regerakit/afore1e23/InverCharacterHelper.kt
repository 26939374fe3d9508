package com.draradex.regerakit.afore1e23

import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.isBitValueTrue

/* Decoding of the characteristic word's MPPT (bits 9..6) and generator (bit 10) fields. */

fun isChineseCheck(): Boolean = DeviceManager.language == "zh"

/** Bits 9..6 as a number, bit 9 the most significant. */
fun mpptNum(item: InverCharacterItem): Int =
    (9 downTo 6).fold(0) { value, bit -> value * 2 + if (item.binary.isBitValueTrue(bit)) 1 else 0 }

fun mpptTitle(item: InverCharacterItem, mppt: InverCharacterItem.MPPT): String =
    if (item.isChinese()) "${mppt.num}路MPPT" else "${mppt.num} MPPT"

fun genEnable(item: InverCharacterItem): Boolean = item.binary.isBitValueTrue(10)

fun genTitle(gen: InverCharacterItem.Gen, item: InverCharacterItem): String = when {
    gen.enable -> if (item.isChinese()) "支持发电机" else "generator supported"
    else -> if (item.isChinese()) "不支持发电机" else "generator not supported"
}
