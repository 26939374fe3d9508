package com.draradex.regerakit.gospower_2411.viewModel

import android.app.Application
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.manager.getItemHexValue

/** Text items of this device are entered and shown as hex, one register per 4 characters. */
class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    override fun specialParsingItemsOfRead(): Map<String, (HashMap<String, String>, ExtensionItem) -> String?> =
        selectCategory.secondaryMenuList.flatMap { it.items }.filter { it.interactionType == com.draradex.regerakit.constant.InteractionType.InputTxt }
            .associate { it.itemCode to { all: HashMap<String, String>, item: ExtensionItem -> getItemHexValue(all, item).ifEmpty { "--" } } }

    /** Writes the typed hex, padded with 0 to the item's registers. */
    fun commandTxtWrite(item: ExtensionItem, value: String) {
        setCommonLogPoint()
        mLogPoint.orderContent = value
        setValue(item, value.uppercase().padStart(item.currentAddresses.size * 4, '0'))
    }

    /** Reads the page again to show the item's current value. */
    fun commandTxtRead(item: ExtensionItem) = refreshCurrentPage()

    fun refreshCurrentPage() = getItemListValue(selectCategory)
}
