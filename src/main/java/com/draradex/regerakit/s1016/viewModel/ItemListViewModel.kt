package com.draradex.regerakit.s1016.viewModel

import android.app.Application
import com.draradex.regerakit.entity.item.ExtensionItem

/** Every item of this device is shown by the kit's rules for its interaction type. */
class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    override fun specialParsingItemsOfRead(): Map<String, (HashMap<String, String>, ExtensionItem) -> String?> = emptyMap()
}
