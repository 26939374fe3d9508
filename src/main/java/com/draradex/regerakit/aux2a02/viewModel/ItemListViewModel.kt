package com.draradex.regerakit.aux2a02.viewModel

import android.app.Application
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.entity.item.ExtensionCommandAction
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory

/** This device takes the start address and register count low byte first (CustomSendModbus). */
class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    override fun specialParsingItemsOfRead(): Map<String, (HashMap<String, String>, ExtensionItem) -> String?> = emptyMap()

    override fun encapsulateReadModbus(category: TabCategory): SendModbus {
        val command = category.commands[commandGroupIndex] as ExtensionCommandAction
        return CustomSendModbus(command.readCode.value, command.startAddress, command.endAddress)
    }

    override fun encapsulateWriteModbus(item: ExtensionItem, hex: String): SendModbus =
        CustomSendModbus((item.commands[0] as ExtensionCommandAction).writeCode.value,
            item.currentAddresses[0], item.currentAddresses[item.currentAddresses.size - 1], hex)
}
