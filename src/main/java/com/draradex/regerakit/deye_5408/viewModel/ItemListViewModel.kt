/*
 * Extends the shared item list view model so item code 13 is read and written with a fixed offset
 * of 1000 on the raw register value, while other items use the base parsing. Reads use the map
 * from specialParsingItemsOfRead and writes use the setInputNumValue override.
 */
package com.draradex.regerakit.deye_5408.viewModel

import android.app.Application
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.getByteLength
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.manager.sortBytesInHex
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToDec
import java.math.BigDecimal

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String> {
        val map = HashMap<String, (HashMap<String, String>, ExtensionItem) -> String>()
        // Keyed by item code, the same code that setInputNumValue matches.
        map["13"] = this::parsingItem13
        return map
    }

    private fun parsingItem13(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
        val hexData = allRegisters.getItemHexValue(item)
        // An empty hex value shows "--"; otherwise register value 1250 gives 250, and with ratio
        // 0.1 and one decimal place the text is "25.0".
        return if (hexData.isEmpty()) {
            "--"
        } else {
            // 寄存器值带有 1000 的偏移量
            val dec = hexData.hexToDec(false, ByteLengthType.Length2) - 1000
            "%.${item.decimalPlace}f".format(dec * item.ratio)
        }
    }

    override fun setInputNumValue(category: TabCategory, item: ExtensionItem, inputValue: String) {
        when (item.itemCode) {
            "13" -> parsingHexByItem13(category, item, inputValue)
            else -> super.setInputNumValue(category, item, inputValue)
        }
    }

    private fun parsingHexByItem13(category: TabCategory, item: ExtensionItem, inputValue: String) {
        setCommonLogPoint()
        mLogPoint.orderContent = "$inputValue${item.unit}"
        // 写入时加上 1000 的偏移量
        val newValue = BigDecimal.valueOf(inputValue.toDouble()).divide(BigDecimal.valueOf(item.ratio), java.math.MathContext.DECIMAL64).toLong() + 1000
        // Input "25" with ratio 0.1 divides to 250 (toLong drops any fraction), adds 1000 and
        // writes 1250 as hex in the item's byte length and order.
        setValue(item, newValue.decToHex(true, item.parserRuleType.getByteLength()).sortBytesInHex(item.byteOrderType))
    }
}
