/*
 * Extends the shared item list view model with device-specific conversions between register hex
 * and display text. specialParsingItemsOfRead supplies a table of parsers keyed by item code. Each
 * parser takes all registers and the item and returns "--" when data is missing or too short.
 * Writing a date for item 34 goes through setDateTimeValue to parsingHexByItem34. That method
 * builds the same register layout that specialParsingItem34 reads back.
 */
package com.draradex.regerakit.aux2a01.viewModel

import android.app.Application

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.combinationDateTime
import com.draradex.regerakit.manager.getByteLength
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.manager.isUnsigned
import com.draradex.regerakit.manager.sortBytesInHex
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.splitStringToArray

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /**
     * Builds a new map on every call, pairing each item code with the method that turns its
     * register hex into display text.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String?> {
        val hashMap = hashMapOf<String, (HashMap<String, String>, ExtensionItem) -> String?>()
        hashMap["15"] = this::parsingItem15
        hashMap["34"] = this::specialParsingItem34
        hashMap["16"] = this::parsingItem16
        return hashMap
    }

    private fun parsingItem15(allRegisters: HashMap<String, String>, singleItem: ExtensionItem): String {
        val value = getItemHexValue(allRegisters, singleItem)
        if (value.isEmpty()) {
            return "--"
        }

        // Each piece is decoded as an unsigned one-byte length value.
        fun hexToInt(hex: String) = hexToDec(hex, false, ByteLengthType.Length1).toInt()

        val arrayValue = splitStringToArray(value, 4)
        // Six pieces are needed, for year, month, day, hour, minute and second in that order;
        // anything shorter shows --.
        if (arrayValue.size < 6) {
            return "--"
        }

        // The item's diffInYear is added to the stored year before formatting, so the register
        // holds the year relative to that amount.
        val yea = hexToInt(arrayValue[0]) + singleItem.diffInYear
        val mon = hexToInt(arrayValue[1])
        val day = hexToInt(arrayValue[2])
        val hou = hexToInt(arrayValue[3])
        val min = hexToInt(arrayValue[4])
        val sec = hexToInt(arrayValue[5])
        return combinationDateTime(yea, mon, day, hou, min, sec)
    }


    private fun parsingItem16(allRegisters: HashMap<String, String>, singleItem: ExtensionItem): String {
        val value = getItemHexValue(allRegisters, singleItem)
        if (value.isEmpty()) {
            return "--"
        }
        // The bytes are first reordered by the item's byte order, then decoded with the signedness
        // and length its parser rule names.
        val decValue = hexToDec(
                sortBytesInHex(value, singleItem.byteOrderType),
                singleItem.parserRuleType.isUnsigned(),
                singleItem.parserRuleType.getByteLength()).toInt()

        var showValue = decValue
        // Every decoded value from 1 to 4 shows as option 1; for example a decoded 3 looks up the
        // option keyed 1, while 0 or 5 are looked up as they are.
        if (1 <= showValue && showValue < 5) {
            showValue = 1
        }

        // Returns the text of the first option whose key equals the value; with no match the item
        // shows --.
        singleItem.options.forEach {
            if (it.key == showValue) {
                return it.value.txt
            }
        }

        return "--"
    }

    /**
     * Item 34 in the layout parsingHexByItem34 writes: year, month, day, an empty register, hour,
     * minute, second, one register each.
     */
    private fun specialParsingItem34(allRegisters: HashMap<String, String>, singleItem: ExtensionItem): String {
        val value = getItemHexValue(allRegisters, singleItem)
        // Every piece is decoded as a signed two-byte value, unlike the unsigned one-byte pieces
        // of item 15.
        val arrayValue = splitStringToArray(value, 4).map { hexToDec(it, true, ByteLengthType.Length2).toInt() }
        // Seven pieces are needed; index 3, the empty register, is read but not used.
        if (arrayValue.size < 7) {
            return "--"
        }
        return combinationDateTime(arrayValue[0], arrayValue[1], arrayValue[2], arrayValue[4], arrayValue[5], arrayValue[6])
    }

    override fun setDateTimeValue(category: TabCategory, item: ExtensionItem, value: Date) {
        // Only item 34 gets the custom layout; every other item keeps the base class encoding.
        if (item.itemCode == "34") {
            parsingHexByItem34(item, value)
        } else {
            super.setDateTimeValue(category, item, value)
        }
    }

    private fun parsingHexByItem34(singleItem: ExtensionItem, value: Date) {
        setCommonLogPoint()
        // The logged text stops at minutes even though seconds are also written to the register.
        mLogPoint.orderContent = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(value)

        // Calendar.getInstance uses the default time zone, so the fields written are local
        // wall-clock values.
        val calendar = Calendar.getInstance()
        calendar.time = value
        val yea = calendar.get(Calendar.YEAR)
        val yeaStr = decToHex(yea, false, ByteLengthType.Length2)
        val monStr = decToHex(calendar.get(Calendar.MONTH).toLong() + 1, false, ByteLengthType.Length2)//月只能是1~12，避免出现0
        val dayStr = decToHex(calendar.get(Calendar.DAY_OF_MONTH), false, ByteLengthType.Length2)
        val hourStr = decToHex(calendar.get(Calendar.HOUR_OF_DAY), false, ByteLengthType.Length2)
        val minStr = decToHex(calendar.get(Calendar.MINUTE), false, ByteLengthType.Length2)
        val secStr = decToHex(calendar.get(Calendar.SECOND), false, ByteLengthType.Length2)
        // Fills the fourth register, the slot specialParsingItem34 skips when reading, so the
        // reader's indices line up.
        val zeroStr = "0000"

        val hex = StringBuilder()
        hex.append(yeaStr).append(monStr).append(dayStr).append(zeroStr).append(hourStr).append(minStr).append(secStr)
        // The joined hex is handed to setValue as the item's new register content.
        setValue(singleItem, hex.toString())
    }
}
