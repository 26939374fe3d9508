/*
 * Classifies an inverter by its characteristic word. modelCode cuts the top five bits out of the
 * 16-bit binary text, and each predicate compares that code with one fixed number, so at most one
 * predicate is true for an item.
 */
package com.draradex.regerakit.afore1e24

import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.binaryToHex
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.constant.ByteLengthType

/*
 * Model checks on the characteristic word. Bits 0..5 give the type and phase (InverCharacterItem);
 * here bits 15..11 are taken as the model code, one code per model line below (0: none of them).
 */

fun isChineseValue(): Boolean = DeviceManager.language == "zh"

private fun modelCode(item: InverCharacterItem): Int {
    // Padding and then takeLast always leave exactly 16 characters. For example, "1100000000000"
    // (13 characters) becomes "0001100000000000", whose first five characters, "00011", give code
    // 3.
    val bits = item.binary.padStart(16, '0').takeLast(16).substring(0, 5)
    // Five bits reach at most 31, so one byte is enough for both conversion steps; codes from 16
    // up match no predicate.
    return binaryToHex(bits, true, ByteLengthType.Length1).hexToDec(true, ByteLengthType.Length1).toInt()
}

fun isRedM(item: InverCharacterItem) = modelCode(item) == 1
fun isARKRHA5K(item: InverCharacterItem) = modelCode(item) == 2
fun isMainFramePart1Protocol1(item: InverCharacterItem) = modelCode(item) == 3
fun isMainFramePart1Protocol2(item: InverCharacterItem) = modelCode(item) == 4
fun isMainFramePart1Protocol3(item: InverCharacterItem) = modelCode(item) == 5
fun isAS3000Hybird(item: InverCharacterItem) = modelCode(item) == 6
fun isMainFrameProtocol4(item: InverCharacterItem) = modelCode(item) == 7
fun isMainFramePart1Protocol12M(item: InverCharacterItem) = modelCode(item) == 8
fun isMainFrameProtocol5(item: InverCharacterItem) = modelCode(item) == 9
fun isSinglePhaseHVTwoPV(item: InverCharacterItem) = modelCode(item) == 10
fun isSinglePhaseTwoPV(item: InverCharacterItem) = modelCode(item) == 11
fun isMainFrameProtocol6(item: InverCharacterItem) = modelCode(item) == 12
fun isThreePhasePlusTwoPV(item: InverCharacterItem) = modelCode(item) == 13
fun isMainFrameProtocol8(item: InverCharacterItem) = modelCode(item) == 14
fun isRHAP(item: InverCharacterItem) = modelCode(item) == 15
