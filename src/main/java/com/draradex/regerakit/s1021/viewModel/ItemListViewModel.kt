/*
 * Customises item reading and on/off writing for some numeric item codes, on top of the inherited
 * item list view model. specialParsingItemsOfRead maps item codes to read functions that take the
 * full register map and an item and return display text. Codes 228–252 and 270–273 are single bits
 * packed into a hex register value. Reads turn the chosen bit into an option label, and
 * setOnOffValue sends writes for the same codes to a read-modify-write of that bit. Both paths
 * compute the bit index the same way, so they must be changed together.
 */
package com.draradex.regerakit.s1021.viewModel

import android.app.Application
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.manager.parsingViewValueOfInputNum
import com.draradex.regerakit.util.binaryToHex
import com.draradex.regerakit.util.changeBitValue
import com.draradex.regerakit.util.hexToBinary
import com.draradex.regerakit.util.isBitValueTrue

class ItemListViewModel(app: Application): com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /**
     * Keys are item codes as decimal strings; codes 253–269 are absent, so only 228–252 and
     * 270–273 reach parsingBitItem.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String> {

        val hashMap = HashMap<String, (HashMap<String, String>, ExtensionItem) -> String>()

        hashMap["176"] = this::parsingGridVolSsetting
        hashMap["177"] = this::parsingGridVolSsetting
        hashMap["228"] = this::parsingBitItem
        hashMap["229"] = this::parsingBitItem
        hashMap["230"] = this::parsingBitItem
        hashMap["231"] = this::parsingBitItem
        hashMap["232"] = this::parsingBitItem
        hashMap["233"] = this::parsingBitItem
        hashMap["234"] = this::parsingBitItem
        hashMap["235"] = this::parsingBitItem
        hashMap["236"] = this::parsingBitItem
        hashMap["237"] = this::parsingBitItem
        hashMap["238"] = this::parsingBitItem
        hashMap["239"] = this::parsingBitItem
        hashMap["240"] = this::parsingBitItem
        hashMap["241"] = this::parsingBitItem
        hashMap["242"] = this::parsingBitItem
        hashMap["243"] = this::parsingBitItem
        hashMap["244"] = this::parsingBitItem
        hashMap["245"] = this::parsingBitItem
        hashMap["246"] = this::parsingBitItem
        hashMap["247"] = this::parsingBitItem
        hashMap["248"] = this::parsingBitItem
        hashMap["249"] = this::parsingBitItem
        hashMap["250"] = this::parsingBitItem
        hashMap["251"] = this::parsingBitItem
        hashMap["252"] = this::parsingBitItem
        hashMap["270"] = this::parsingBitItem
        hashMap["271"] = this::parsingBitItem
        hashMap["272"] = this::parsingBitItem
        hashMap["273"] = this::parsingBitItem

        return hashMap
    }

    //region about parsingItemsOfRead

    /**
     * Special parse
     */
    internal fun parsingGridVolSsetting(allRegisters : HashMap<String, String>, item: ExtensionItem): String {

        // The allowed input range comes from register 004C before normal numeric parsing: "0001"
        // gives 192–288, and any other value or a missing register gives 176–264. This changes the
        // item's first input range, so inputRanges must not be empty, and the new limits stay on
        // the item afterwards.
        if (allRegisters["004C"] == "0001") {
            item.inputRanges[0].min = 192.0
            item.inputRanges[0].max = 288.0
        }
        else {
            item.inputRanges[0].min = 176.0
            item.inputRanges[0].max = 264.0
        }

        return parsingViewValueOfInputNum(allRegisters, item)
    }

    /**
     * Special parse
     */
    internal fun parsingBitItem(allRegisters : HashMap<String, String>, item: ExtensionItem): String {

        val hex = getItemHexValue(allRegisters, item)
        // An empty hex value means no reading is available, which is shown as "--".
        if (hex.isEmpty()) { return "--" }

        val binaryStr = hexToBinary(hex, true, ByteLengthType.Length2)

        // Maps the code to a bit index within its group: 228–242 give bits 0–14, 243–252 start
        // again at bits 0–9, and 270–273 give bits 0–3. For example, code 245 reads bit 2.
        val bit = when (item.itemCode.toInt()) {

            in 228 until 243 -> {
                item.itemCode.toInt() - 228
            }
            in 243 until 253 -> {
                item.itemCode.toInt() - 243
            }
            else -> {
                item.itemCode.toInt() - 270
            }
        }
        // A set bit selects the option keyed 1 and a clear bit the option keyed 0; if no option
        // has that key, the loop falls through to "--".
        val key = if (isBitValueTrue(binaryStr, bit)) 1 else 0

        for (option in item.options) {
            if (option.key == key) {
                return option.value.txt
            }
        }

        return "--"
    }

    //endregion about parsingItemsOfRead

    override fun setOnOffValue(category: TabCategory, item: ExtensionItem, on: Boolean) {

        // Only the codes that specialParsingItemsOfRead registers as bit items are written
        // bitwise; every other code uses the inherited on/off write.
        val code = item.itemCode.toInt()
        if (code in 228 until 253) {
            parsingBitItemSetHex(category, item, on)
        }
        else if (code in 270 until 274) {
            parsingBitItemSetHex(category, item, on)
        }
        else {
            super.setOnOffValue(category, item, on)
        }
    }

    private fun parsingBitItemSetHex(category: TabCategory, item: ExtensionItem, on: Boolean) {

        // This must match the bit index in parsingBitItem, or a toggle would change a different
        // bit from the one displayed.
        val bit = when (item.itemCode.toInt()) {

            in 228 until 243 -> {
                item.itemCode.toInt() - 228
            }
            in 243 until 253 -> {
                item.itemCode.toInt() - 243
            }
            else -> {
                item.itemCode.toInt() - 270
            }
        }

        val hex = getItemHexValue(category.allRegisters, item)
        // With no stored value, the bit is written into "0000", so every other bit in the written
        // value is clear.
        val binaryStr = hexToBinary(if (hex.isEmpty()) "0000" else hex, true, ByteLengthType.Length2)
        // Only the chosen bit changes; the other bits of the current value are written back as
        // they were.
        val newHex = binaryToHex(binaryStr.changeBitValue(bit, on), true, ByteLengthType.Length2)

        setValue(item, newHex)
    }
}
