/*
 * Translates the register values of the megarevo 840b device to display text, and translates user
 * edits back into register values, for the base item-list view model in regerabusinesskit. On the
 * read side, specialParsingItemsOfRead maps item codes to private parsers. Each parser takes the
 * item's hex text from the shared register map, decodes bit fields, packed dates, version numbers
 * or HHMM times, and returns "--" when the value is missing or unrecognised. On the write side,
 * the overridden set*Value hooks send selected codes to private writers and pass every other code
 * to the superclass. Each writer reads the current register, changes only its own bits or bytes,
 * fills mLogPoint after setCommonLogPoint, and then calls setValue.
 */
package com.draradex.regerakit.megarevo840b.viewModel

import android.app.Application
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.ExtensionItemOption
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.combinationDateTime
import com.draradex.regerakit.manager.fillZeroInDateTime
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.util.binaryToHex
import com.draradex.regerakit.util.changeBitValue
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToBinary
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.isBitValueTrue
import com.draradex.regerakit.util.splitStringToArray
import java.util.Calendar
import java.util.Date

/*
 *  megarevo 840b
* */
class ItemListViewModel(app: Application): com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /**
     * Builds a new map on each call, with item code text as the key and a reader as the value.
     * Codes for single or multi-bit flags share parsingBitItem. Codes 270 to 281 share the HHMM
     * time reader. Codes 63, 64/65, 153 and 154 each have their own decoder.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, ((HashMap<String, String>, ExtensionItem) -> String)> {
        val hashMap = HashMap<String, ((HashMap<String, String>, ExtensionItem) -> String)>()
        hashMap["47"] = ::parsingBitItem
        hashMap["48"] = ::parsingBitItem
        hashMap["49"] = ::parsingBitItem
        hashMap["63"] = ::parsingItem63
        hashMap["64"] = ::parsingVersionItem
        hashMap["65"] = ::parsingVersionItem
        hashMap["75"] = ::parsingBitItem
        hashMap["76"] = ::parsingBitItem
        hashMap["77"] = ::parsingBitItem
        hashMap["153"] = ::parsingItem153
        hashMap["154"] = ::parsingItem154
        hashMap["207"] = ::parsingBitItem
        hashMap["208"] = ::parsingBitItem
        hashMap["212"] = ::parsingBitItem
        hashMap["213"] = ::parsingBitItem
        hashMap["248"] = ::parsingBitItem
        hashMap["249"] = ::parsingBitItem
        hashMap["250"] = ::parsingBitItem
        hashMap["251"] = ::parsingBitItem
        hashMap["252"] = ::parsingBitItem
        hashMap["253"] = ::parsingBitItem
        hashMap["255"] = ::parsingBitItem
        hashMap["256"] = ::parsingBitItem
        hashMap["257"] = ::parsingBitItem
        hashMap["258"] = ::parsingBitItem
        hashMap["259"] = ::parsingBitItem
        hashMap["262"] = ::parsingBitItem
        hashMap["263"] = ::parsingBitItem
        hashMap["264"] = ::parsingBitItem
        hashMap["265"] = ::parsingBitItem
        hashMap["266"] = ::parsingBitItem
        hashMap["267"] = ::parsingBitItem
        hashMap["268"] = ::parsingBitItem
        hashMap["269"] = ::parsingBitItem
        hashMap["270"] = ::parsingPeakShiftItem
        hashMap["271"] = ::parsingPeakShiftItem
        hashMap["272"] = ::parsingPeakShiftItem
        hashMap["273"] = ::parsingPeakShiftItem
        hashMap["274"] = ::parsingPeakShiftItem
        hashMap["275"] = ::parsingPeakShiftItem
        hashMap["276"] = ::parsingPeakShiftItem
        hashMap["277"] = ::parsingPeakShiftItem
        hashMap["278"] = ::parsingPeakShiftItem
        hashMap["279"] = ::parsingPeakShiftItem
        hashMap["280"] = ::parsingPeakShiftItem
        hashMap["281"] = ::parsingPeakShiftItem
        hashMap["282"] = ::parsingBitItem
        hashMap["283"] = ::parsingBitItem
        hashMap["284"] = ::parsingBitItem
        hashMap["285"] = ::parsingBitItem
        hashMap["286"] = ::parsingBitItem
        hashMap["287"] = ::parsingBitItem
        hashMap["292"] = ::parsingBitItem
        hashMap["293"] = ::parsingBitItem
        hashMap["294"] = ::parsingBitItem
        hashMap["295"] = ::parsingBitItem
        hashMap["296"] = ::parsingBitItem
        hashMap["297"] = ::parsingBitItem
        hashMap["316"] = ::parsingBitItem
        hashMap["317"] = ::parsingBitItem
        hashMap["318"] = ::parsingBitItem
        hashMap["321"] = ::parsingBitItem
        hashMap["327"] = ::parsingBitItem
        hashMap["328"] = ::parsingBitItem
        hashMap["334"] = ::parsingBitItem
        hashMap["335"] = ::parsingBitItem
        hashMap["341"] = ::parsingBitItem
        hashMap["342"] = ::parsingBitItem
        hashMap["348"] = ::parsingBitItem
        hashMap["349"] = ::parsingBitItem
        hashMap["355"] = ::parsingBitItem
        hashMap["356"] = ::parsingBitItem
        hashMap["362"] = ::parsingBitItem
        hashMap["363"] = ::parsingBitItem
        hashMap["400"] = ::parsingBitItem
        hashMap["401"] = ::parsingBitItem
        hashMap["402"] = ::parsingBitItem
        return hashMap
    }

    /**
     * Reads a bit field out of a 16-bit register, turns it into an integer, and looks that integer
     * up among the item's options. An empty register value gives "--".
     */
    private fun parsingBitItem(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        // The register hex becomes a binary string, which isBitValueTrue then indexes by bit
        // position.
        val hexBinary = hexToBinary(value, true, ByteLengthType.Length2)
        // bit range [seekIndex, stopIndex] of the register holding this item
        var seekIndex = 0
        // Every code that specialParsingItemsOfRead sends here has a case below, so the 0..0
        // default does not apply to those codes.
        var stopIndex = 0
        when (item.itemCode) {
            "47" -> { seekIndex = 12; stopIndex = 12 }
            "48" -> { seekIndex = 13; stopIndex = 13 }
            "49" -> { seekIndex = 14; stopIndex = 14 }
            "75" -> { seekIndex = 0; stopIndex = 4 }
            "76" -> { seekIndex = 5; stopIndex = 7 }
            "77" -> { seekIndex = 8; stopIndex = 10 }
            "207" -> { seekIndex = 0; stopIndex = 0 }
            "208" -> { seekIndex = 2; stopIndex = 2 }
            "212" -> { seekIndex = 1; stopIndex = 1 }
            "213" -> { seekIndex = 3; stopIndex = 3 }
            "248" -> { seekIndex = 7; stopIndex = 7 }
            "249" -> { seekIndex = 8; stopIndex = 8 }
            "250" -> { seekIndex = 4; stopIndex = 4 }
            "251" -> { seekIndex = 5; stopIndex = 5 }
            "252" -> { seekIndex = 6; stopIndex = 6 }
            "253" -> { seekIndex = 9; stopIndex = 9 }
            "255" -> { seekIndex = 10; stopIndex = 10 }
            "256" -> { seekIndex = 11; stopIndex = 11 }
            "257" -> { seekIndex = 12; stopIndex = 12 }
            "258" -> { seekIndex = 13; stopIndex = 13 }
            "259" -> { seekIndex = 14; stopIndex = 14 }
            "262" -> { seekIndex = 0; stopIndex = 0 }
            "263" -> { seekIndex = 1; stopIndex = 1 }
            "264" -> { seekIndex = 3; stopIndex = 3 }
            "265" -> { seekIndex = 5; stopIndex = 5 }
            "266" -> { seekIndex = 8; stopIndex = 8 }
            "267" -> { seekIndex = 9; stopIndex = 9 }
            "268" -> { seekIndex = 10; stopIndex = 10 }
            "269" -> { seekIndex = 11; stopIndex = 11 }
            "282" -> { seekIndex = 0; stopIndex = 0 }
            "283" -> { seekIndex = 1; stopIndex = 1 }
            "284" -> { seekIndex = 2; stopIndex = 2 }
            "285" -> { seekIndex = 3; stopIndex = 3 }
            "286" -> { seekIndex = 4; stopIndex = 4 }
            "287" -> { seekIndex = 5; stopIndex = 6 }
            "292" -> { seekIndex = 0; stopIndex = 0 }
            "293" -> { seekIndex = 1; stopIndex = 1 }
            "294" -> { seekIndex = 2; stopIndex = 2 }
            "295" -> { seekIndex = 3; stopIndex = 3 }
            "296" -> { seekIndex = 4; stopIndex = 4 }
            "297" -> { seekIndex = 5; stopIndex = 5 }
            "316" -> { seekIndex = 2; stopIndex = 2 }
            "317" -> { seekIndex = 6; stopIndex = 6 }
            "318" -> { seekIndex = 7; stopIndex = 7 }
            "321" -> { seekIndex = 4; stopIndex = 4 }
            "327" -> { seekIndex = 0; stopIndex = 0 }
            "328" -> { seekIndex = 0; stopIndex = 0 }
            "334" -> { seekIndex = 1; stopIndex = 1 }
            "335" -> { seekIndex = 1; stopIndex = 1 }
            "341" -> { seekIndex = 2; stopIndex = 2 }
            "342" -> { seekIndex = 2; stopIndex = 2 }
            "348" -> { seekIndex = 3; stopIndex = 3 }
            "349" -> { seekIndex = 3; stopIndex = 3 }
            "355" -> { seekIndex = 4; stopIndex = 4 }
            "356" -> { seekIndex = 4; stopIndex = 4 }
            "362" -> { seekIndex = 5; stopIndex = 5 }
            "363" -> { seekIndex = 5; stopIndex = 5 }
            "400" -> { seekIndex = 2; stopIndex = 2 }
            "401" -> { seekIndex = 6; stopIndex = 6 }
            "402" -> { seekIndex = 7; stopIndex = 7 }
        }
        // Each bit is added in front of the string, so the bit at seekIndex ends up as the lowest
        // digit. For 76 (bits 5..7) with bit 5 set, bit 6 clear and bit 7 set, the steps give "1",
        // then "01", then "101", which is 5.
        var tmpBinary = ""
        for (intervalIndex in (seekIndex..stopIndex)) {
            tmpBinary = (if(hexBinary.isBitValueTrue(intervalIndex)) {"1"} else {"0"}) + tmpBinary
        }
        // The binary string goes through one-byte hex to reach an integer. Fields here span at
        // most five bits, so their values stay small.
        val bitsValue = tmpBinary.binaryToHex(true, ByteLengthType.Length1).hexToDec(
            true, ByteLengthType.Length1).toInt()
        // The first option whose key equals the field value supplies the text. A value with no
        // matching option falls through to "--".
        for (opt in item.options) {
            if (opt.key == bitsValue) {
                return opt.value.txt
            }
        }
        return "--"
    }

    // 63
    private fun parsingItem63(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        // The 16-bit value is read as a decimal string and split into digits 1, 2 and 2. For
        // example, 10203 becomes "V1.02.03".
        val result = value.hexToDec(true, ByteLengthType.Length2).toString()
        // Any decimal form that is not exactly five characters long gives "--" instead of a
        // partial version.
        if (result.length != 5) {return "--"}
        val major = result.substring(0, 1)
        val minor = result.substring(1, 3)
        val patch = result.substring(3, 5)
        return  "V$major.$minor.$patch"
    }

    // 64 65
    private fun parsingVersionItem(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        // The value is split into pieces. Only the first two are used, each decoded as one byte,
        // for the major and minor parts.
        val valueArr = value.splitStringToArray()
        val major = valueArr[0].hexToDec(true, ByteLengthType.Length1).toInt().fillZeroInDateTime()
        val minor = valueArr[1].hexToDec(true, ByteLengthType.Length1).toInt().fillZeroInDateTime()
        return  "$major.$minor"
    }

    // 153
    private fun parsingItem153(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        // The packed date holds year, month, day, a filler byte at index 3, then hour, minute and
        // second. The writer parsingItem153(category, item, date) uses the same layout.
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        val valueArr = value.splitStringToArray()
        // The year is stored as an offset, and adding item.diffInYear restores the full year. The
        // writer subtracts the same amount.
        val year = valueArr[0].hexToDec(true, ByteLengthType.Length1).toInt() + item.diffInYear
        val month = valueArr[1].hexToDec(true, ByteLengthType.Length1).toInt()
        val day = valueArr[2].hexToDec(true, ByteLengthType.Length1).toInt()
        // Index 3 is skipped because the writer fills that slot with "00" after the day.
        val hour = valueArr[4].hexToDec(true, ByteLengthType.Length1).toInt()
        val minute = valueArr[5].hexToDec(true, ByteLengthType.Length1).toInt()
        val second = valueArr[6].hexToDec(true, ByteLengthType.Length1).toInt()
        return year.combinationDateTime(month, day, hour, minute, second)
    }

    // 154
    private fun parsingItem154(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        // Only the second piece of the value selects the option; every other piece is ignored.
        val intValue = value.splitStringToArray()[1].hexToDec(true, ByteLengthType.Length1).toInt()
        for (opt in item.options) {
            if (opt.key == intValue) {
                return opt.value.txt
            }
        }
        return "--"
    }

    // 270 ~ 281 PeakShift, stored as decimal HHMM
    private fun parsingPeakShiftItem(allRegisters:HashMap<String, String>, item:ExtensionItem) : String {
        val value = getItemHexValue(allRegisters, item)
        if (value.isEmpty()) {return "--"}
        // The stored number is a decimal HHMM value, so 830 means 08:30.
        val result = value.hexToDec(true, ByteLengthType.Length2).toString()
        val sb = StringBuilder(result)
        // This inserts 4 - length zeros. Example: "830" has length 3, so insertZeroLength is 0,
        // one zero is added, and the result is "0830". A four-digit result gives -1, and nothing
        // is added.
        val insertZeroLength = 4 - sb.length - 1
        if (insertZeroLength >= 0) {
            for (index in (0..insertZeroLength)) {
                sb.insert(0, "0")
            }
        }
        // The colon goes after the first two characters, so "0830" becomes "08:30" and "0005"
        // becomes "00:05".
        sb.insert(2, ":")
        return sb.toString()
    }

    /**
     * Code 283 is a two-option choice stored as a single bit: option key 1 sets the bit and any
     * other key clears it. Code 287 is a two-bit field. Every other code goes to the superclass.
     */
    override fun setSingleChoiceValue(category:TabCategory, item:ExtensionItem, selectOption:ExtensionItemOption) {
        when(item.itemCode) {
            "283" -> {parsingBitItem(category, item, selectOption.key == 1)}
            "287" -> {parsingItem287(category, item, selectOption)}
            else -> {super.setSingleChoiceValue(category, item, selectOption)}
        }
    }

    private fun parsingItem287(category: TabCategory, item: ExtensionItem, selectOption: ExtensionItemOption) {
        val value = getItemHexValue(category.allRegisters, item)
        // An empty register is treated as "0000", so only the chosen bits become set and all other
        // bits stay zero.
        val binaryStr = hexToBinary(if (value.isEmpty()) {"0000"} else {value} , true, ByteLengthType.Length2)
        val selectHexStr = decToHex(selectOption.key, true, ByteLengthType.Length1)
        val selectBinaryStr = hexToBinary(selectHexStr, true, ByteLengthType.Length1)
        // Bit 0 of the option key goes to register bit 5 and bit 1 goes to bit 6. This matches the
        // 5..6 range that the reader builds with bit 5 as the lowest digit. All other register
        // bits are kept.
        val newBinaryStr = binaryStr.changeBitValue(5, selectBinaryStr.isBitValueTrue(0)).changeBitValue(6, selectBinaryStr.isBitValueTrue(1))
        // The log entry records the option's zh text and is prepared before setValue writes the
        // new 16-bit hex.
        setCommonLogPoint()
        mLogPoint.orderContent = selectOption.value.zh
        setValue(item, newBinaryStr.binaryToHex(true, ByteLengthType.Length2))
    }

    override fun setDateTimeValue(category:TabCategory, item:ExtensionItem, date:Date) {
        // The item code is parsed as a number so the 270..281 range can be tested. A non-numeric
        // code makes Integer.parseInt throw before the when is reached.
        val code = Integer.parseInt(item.itemCode)
        when {
            code == 153 -> {parsingItem153(category, item, date)}
            (code in (270..281)) -> {parsingPeakShiftItem(category, item, date)}
            else -> {super.setDateTimeValue(category, item, date)}
        }
    }

    private fun parsingItem153(category: TabCategory, item: ExtensionItem, date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Subtracting diffInYear gives the offset that parsingItem153's reader adds back.
        // Calendar.MONTH counts from zero, so one is added to store months 1 to 12.
        val year = decToHex(calendar.get(Calendar.YEAR).toLong() - item.diffInYear, true, ByteLengthType.Length1)
        val month = decToHex((calendar.get(Calendar.MONTH)+1).toLong(), true, ByteLengthType.Length1)
        // The "00" after the day fills the slot at index 3, which the reader skips.
        val day = decToHex(calendar.get(Calendar.DAY_OF_MONTH).toLong(), false,  ByteLengthType.Length1) + "00"
        val hour = decToHex(calendar.get(Calendar.HOUR_OF_DAY).toLong(), true, ByteLengthType.Length1)
        val minute = decToHex(calendar.get(Calendar.MINUTE).toLong(), true, ByteLengthType.Length1)
        val second = decToHex(calendar.get(Calendar.SECOND).toLong(), true, ByteLengthType.Length1)
        // A weekday value from getWeekOfDate goes last. The reader does not use this value.
        val week = decToHex(getWeekOfDate(date), true,  ByteLengthType.Length1)
        // The concatenation order defines the byte layout: year, month, day, filler, hour, minute,
        // second, week.
        val newValue = year + month + day + hour + minute + second + week
        setCommonLogPoint()
        mLogPoint.orderContent = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).format(date)
        setValue(item, newValue)
    }

    private fun parsingPeakShiftItem(category: TabCategory, item: ExtensionItem, date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The hour and minute texts are joined and parsed as one number. For 08:30 with two-digit
        // parts, "08" + "30" gives 830, the decimal HHMM form that parsingPeakShiftItem reads
        // back.
        val value = (calendar.get(Calendar.HOUR_OF_DAY).fillZeroInDateTime() + calendar.get(Calendar.MINUTE).fillZeroInDateTime()).toLong()
        setCommonLogPoint()
        mLogPoint.orderContent = calendar.get(Calendar.HOUR_OF_DAY).fillZeroInDateTime() + ":" + calendar.get(Calendar.MINUTE).fillZeroInDateTime()
        // The HHMM number is stored as a 16-bit hex value, and the log entry records the same time
        // as "HH:MM".
        setValue(item, decToHex(value,  true, ByteLengthType.Length2))
    }

    /**
     * These codes are single-bit switches that are written in place. Codes 283 and 287 are edited
     * through setSingleChoiceValue. The multi-bit fields 75 to 77 and codes 47 to 49 and 400 to
     * 402, though decoded locally on read, go to the superclass here.
     */
    override fun setOnOffValue(category:TabCategory, item:ExtensionItem, on:Boolean) {
        when (item.itemCode) {
            "207", "208", "212", "213", "248", "249", "250", "251", "252", "253"
                , "255","256", "257", "258", "259", "262", "263", "264", "265", "266"
                , "267","268", "269", "282", "284", "285", "286", "292", "293"
                , "294","295", "296", "297", "316", "317", "318", "321", "327", "328"
                , "334","335", "341", "342", "348", "349", "355", "356", "362", "363" -> {
                parsingBitItem(category, item, on)
            }
            else -> {
                super.setOnOffValue(category, item, on)
            }
        }
    }

    /**
     * Sets or clears one bit of the item's 16-bit register and keeps all the other bits.
     */
    private fun parsingBitItem(category: TabCategory, item: ExtensionItem, on: Boolean) {
        val value = getItemHexValue(category.allRegisters, item)
        val binaryStr = hexToBinary(if (value.isEmpty()) {"0000"} else {value} , true, ByteLengthType.Length2)
        // Codes with no case below (207, 262, 282, 292, 327, 328) keep index 0, which is the same
        // bit their reader decodes.
        var seekIndex = 0
        when (item.itemCode) {
            "208" -> { seekIndex = 2 }
            "212" -> { seekIndex = 1 }
            "213" -> { seekIndex = 3 }
            "248" -> { seekIndex = 7 }
            "249" -> { seekIndex = 8 }
            "250" -> { seekIndex = 4 }
            "251" -> { seekIndex = 5 }
            "252" -> { seekIndex = 6 }
            "253" -> { seekIndex = 9 }
            "255" -> { seekIndex = 10 }
            "256" -> { seekIndex = 11 }
            "257" -> { seekIndex = 12 }
            "258" -> { seekIndex = 13 }
            "259" -> { seekIndex = 14 }
            "263" -> { seekIndex = 1 }
            "264" -> { seekIndex = 3 }
            "265" -> { seekIndex = 5 }
            "266" -> { seekIndex = 8 }
            "267" -> { seekIndex = 9 }
            "268" -> { seekIndex = 10 }
            "269" -> { seekIndex = 11 }
            "283" -> { seekIndex = 1 }
            "284" -> { seekIndex = 2 }
            "285" -> { seekIndex = 3 }
            "286" -> { seekIndex = 4 }
            "293" -> { seekIndex = 1 }
            "294" -> { seekIndex = 2 }
            "295" -> { seekIndex = 3 }
            "296" -> { seekIndex = 4 }
            "297" -> { seekIndex = 5 }
            "316" -> { seekIndex = 2 }
            "317" -> { seekIndex = 6 }
            "318" -> { seekIndex = 7 }
            "321" -> { seekIndex = 4 }
            "334" -> { seekIndex = 1 }
            "335" -> { seekIndex = 1 }
            "341" -> { seekIndex = 2 }
            "342" -> { seekIndex = 2 }
            "348" -> { seekIndex = 3 }
            "349" -> { seekIndex = 3 }
            "355" -> { seekIndex = 4 }
            "356" -> { seekIndex = 4 }
            "362" -> { seekIndex = 5 }
            "363" -> { seekIndex = 5 }
        }
        // Only the bit at seekIndex changes. Codes that share a bit index, such as 334 and 335,
        // write the same position within whatever register each code resolves to.
        val newBinaryStr = binaryStr.changeBitValue(seekIndex, on)
        setCommonLogPoint()
        // The log uses option 1's zh text when switching on and option 0's when switching off, so
        // the option order must match the bit meaning.
        mLogPoint.orderContent = item.options[if (on) 1 else 0].value.zh
        setValue(item, newBinaryStr.binaryToHex(true, ByteLengthType.Length2))
    }
}
