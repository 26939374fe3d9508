package com.draradex.regerakit.aux2a02.viewModel

import android.app.Application
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.splitStringToArray

/** This device takes the start address and register count low byte first (CustomSendModbus). */
class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    override fun specialParsingItemsOfRead(): Map<String, (HashMap<String, String>, ExtensionItem) -> String?> = emptyMap()

    override fun encapsulateReadModbus(category: TabCategory): SendModbus {
        val command = category.commands[commandGroupIndex]
        return CustomSendModbus(command.readCode.value, command.startAddress, command.endAddress)
    }

    override fun encapsulateWriteModbus(item: ExtensionItem, hex: String): SendModbus =
        CustomSendModbus(item.commands[0].writeCode.value,
            item.currentAddresses[0], item.currentAddresses[item.currentAddresses.size - 1], hex)

    /**
     * A read reply carries the start address and the value length low byte first as well
     * (CustomReplyModbus); its values go on to the page as those of a plain read reply.
     */
    override suspend fun sendCommand(modbus: SendModbus): ReplyModbus {
        val reply = super.sendCommand(modbus)
        if (!reply.isRead) return reply
        val custom = CustomReplyModbus(reply.getRawData(), true)
        val values = splitStringToArray(custom.valueField)
        val datas = arrayListOf(custom.slaveAddress, custom.functionCode, decToHex(values.size, true, ByteLengthType.Length1))
        datas.addAll(values)
        datas.addAll(splitStringToArray(custom.crc))
        return ReplyModbus(datas, true)
    }
}
