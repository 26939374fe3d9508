/*
 * Turns raw hex readings of chosen items into display text. specialParsingItemsOfRead maps item
 * keys to handlers that take all read hex values plus the item and return a string. Keys 81–84
 * become a date-time, 115–122 a version text, and 129 and 132 set the item's range from the rated
 * current under "9EC6".
 */
package com.draradex.regerakit.sC503.viewModel

import android.app.Application
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.manager.parsingViewValueOfInputNum
import com.draradex.regerakit.manager.sortBytesInHex
import com.draradex.regerakit.util.binaryToHex
import com.draradex.regerakit.util.hexToBinary
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.isBitValueTrue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String> {
        // Several keys share one handler.
        val map = HashMap<String, (HashMap<String, String>, ExtensionItem) -> String>()
        map["81"] = this::parsingItem81
        map["82"] = this::parsingItem81
        map["83"] = this::parsingItem81
        map["84"] = this::parsingItem81
        map["115"] = this::parsingItem115
        map["116"] = this::parsingItem115
        map["117"] = this::parsingItem115
        map["118"] = this::parsingItem115
        map["119"] = this::parsingItem115
        map["120"] = this::parsingItem115
        map["121"] = this::parsingItem115
        map["122"] = this::parsingItem115
        map["129"] = this::parsingItem129
        map["132"] = this::parsingItem132
        return map
    }

    private fun parsingItem81(all: HashMap<String, String>, item: ExtensionItem): String {
        val hex = getItemHexValue(all, item)
        // An empty reading shows as "--" and is not decoded.
        if (hex.isEmpty()) {
            return "--"
        }

        val hex2DecValue = hex.sortBytesInHex(item.byteOrderType)
            .hexToDec(true, ByteLengthType.Length4)
        // The decoded number is seconds since the epoch and is scaled to milliseconds for Date, and
        // the text uses the device's default time zone.
        val date = Date(hex2DecValue * 1000L)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    private fun parsingItem115(all: HashMap<String, String>, item: ExtensionItem): String {
        val hex = getItemHexValue(all, item)
        if (hex.isEmpty()) {
            return "--"
        }

        // Bytes are put in the item's byte order before being expanded to a 4-byte bit string.
        val bin = hex.sortBytesInHex(item.byteOrderType)
            .hexToBinary(true, ByteLengthType.Length4)
        // Bits 20–31, 10–19 and 0–9 form the three parts; fields 1, 2 and 3 give "V001.002.003".
        return "V" + bin.bitV(20, 31) + "." + bin.bitV(10, 19) + "." + bin.bitV(0, 9)
    }

    // Reads the bits in the given range and formats their value as a three-digit number
    private fun String.bitV(startBitIndex: Int, endBitIndex: Int): String {
        val builder = StringBuilder()
        (startBitIndex..endBitIndex).forEach {
            // Each bit is prepended, so the highest index ends up leftmost; bits 0, 1 and 2 set to
            // 1, 0 and 0 build "001".
            builder.insert(0, if (isBitValueTrue(it)) "1" else "0")
        }
        // The bit text passes through hex to reach a number, sized to two bytes, which holds the
        // 12-bit top field.
        val dec = builder.toString()
            .binaryToHex(true, ByteLengthType.Length2)
            .hexToDec(true, ByteLengthType.Length2)

        // Pads to three digits: 7 gives "007", 42 gives "042", and 100 or more stays as is.
        return if (0L <= dec && dec < 10L) "00$dec"
        else if (10L <= dec && dec < 100L) "0$dec"
        else "$dec"
    }

    private fun parsingItem129(all: HashMap<String, String>, item: ExtensionItem): String {
        // A missing "9EC6" reading counts as zero and collapses the range to 0..0; raw 100 gives
        // 10.0 and a range of -6.0..6.0.
        val ratedCurrentRaw = (all["9EC6"] ?: "0000").hexToDec(false, ByteLengthType.Length2)
        val ratedCurrent = 0.1 * ratedCurrentRaw

        // The first input range is changed in place before the item goes to the shared formatter;
        // the item needs at least one range.
        item.inputRanges[0].min = ratedCurrent * -0.6
        item.inputRanges[0].max = ratedCurrent * 0.6

        return parsingViewValueOfInputNum(all, item)
    }

    private fun parsingItem132(all: HashMap<String, String>, item: ExtensionItem): String {
        val ratedCurrentRaw = (all["9EC6"] ?: "0000").hexToDec(false, ByteLengthType.Length2)
        val ratedCurrent = 0.1 * ratedCurrentRaw

        item.inputRanges[0].min = 0.0
        // Raw 100 gives a range of 0.0..11.0, that is 110% of rated current.
        item.inputRanges[0].max = ratedCurrent * 1.1

        return parsingViewValueOfInputNum(all, item)
    }
}
