package com.draradex.localmode.daqin_b50d.model

import android.content.Context
import com.draradex.localmode.daqin_b50d.contract.IBaseContract
import com.draradex.localmode.daqin_b50d.entity.Category
import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils

/**
 * A catalog page's model: reads each instruction group of a category, routes the values to the
 * items (AbsBaseModel.matchingRegister) after the page's rules ran, and writes an item.
 * realTime picks the real-time catalog and RealTimeModelChecker, else the settings catalog and
 * ParamsModelChecker.
 */
class ItemsModel(context: Context, callback: IBaseContract.IModelCallback?, private val realTime: Boolean) :
    AbsBaseModel<IBaseContract.IModelCallback>(context, callback) {

    override fun getFileResource(): String = if (realTime) "local_daqin/realtime.json" else "local_daqin/params.json"

    override fun refreshItemValue(category: Category, items: List<Item>) {
        items.forEach { item -> item.registers.forEach { it.value = "" } }
        readGroup(category, items, 0)
    }

    private fun readGroup(category: Category, items: List<Item>, index: Int) {
        val groups = category.instructionGroups ?: return
        if (index >= groups.size) {
            if (realTime) {
                RealTimeModelChecker.hidePVInfo(items)
                RealTimeModelChecker.hideGridInfo(items)
                RealTimeModelChecker.calcPVTotalPower(items)
            } else {
                ParamsModelChecker.checkErrorInfo(items)
            }
            modelCallback?.getItems(items)
            return
        }
        val group = groups[index]
        DaqinLink.read(group.readCode ?: "03", group.startAddress, group.endAddress) { values ->
            val start = group.startHexAddress
            val size = HexConversionUtils.decToHex_U16(group.endAddress - group.startAddress + 1)
            matchingRegister(items, start, size, values)
            if (realTime) {
                RealTimeModelChecker.calcGeneratedPower(items, start, size, values)
                RealTimeModelChecker.calcConsumedPower(items, start, size, values)
            } else {
                // The mode rule first; the power-type rule only among the items it left shown.
                ParamsModelChecker.checkOperateMode(items)
                ParamsModelChecker.hidePhaseLimitPower(items.filterNot { it.isHidden }, start, size, values)
                ParamsModelChecker.replaceSafetyTimeUnit(items, start, size, values)
            }
            readGroup(category, items, index + 1)
        }
    }

    /** Writes hexValue to the item's registers; done(true) when the device confirmed it. */
    fun writeItemValue(item: Item, hexValue: String, done: (Boolean) -> Unit) {
        val first = item.registers.first().address
        val last = item.registers.last().address
        val value = item.readSendValues(hexValue)
        val digits = item.registers.size * 4
        DaqinLink.write(first, last, if (value.length < digits) value.padStart(digits, '0') else value, done)
    }
}
