/*
 * Adds one special read parser to the shared item list view model: the item keyed "1" is converted
 * from hex to a binary string and rendered by this package's InverCharacterItem.
 */
package com.draradex.regerakit.afore1e22.viewModel

import android.app.Application
import com.draradex.regerakit.afore1e22.InverCharacterItem
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.util.hexToBinary

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /** Item "1" is the inverter's characteristic word, shown as type, phase, MPPT and generator. */
    override fun specialParsingItemsOfRead(): Map<String, (HashMap<String, String>, ExtensionItem) -> String?> =
        mapOf("1" to ::parsingCharacteristic)

    /**
     * An empty hex value shows as "--" instead of reaching the binary conversion.
     */
    private fun parsingCharacteristic(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
        val hex = getItemHexValue(allRegisters, item)
        if (hex.isEmpty()) return "--"
        return InverCharacterItem(hexToBinary(hex, true, ByteLengthType.Length2)).toString()
    }
}
