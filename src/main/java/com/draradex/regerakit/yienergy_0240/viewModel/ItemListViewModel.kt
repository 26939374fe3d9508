/*
 * Extends the shared item-list view model with per-item read parsers and a hex write path. The
 * read parsers are looked up by item key and turn the register map into display text. writeItem
 * pads user text to the item's register width before storing it.
 */
package com.draradex.regerakit.yienergy_0240.viewModel

import android.app.Application

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.util.hexToDec

class ItemListViewModel(app: Application):com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {
    /**
     * Key "7" picks one of two option texts; keys "15", "22", "23" and "24" all show the raw hex.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, ((HashMap<String, String>, ExtensionItem) -> String)> {
        val specialParsingMap = hashMapOf<String, ((HashMap<String, String>, ExtensionItem) -> String)>()
        specialParsingMap["7"] = ::parsingBatteryState
        specialParsingMap["15"] = ::parsingARMVersion
        specialParsingMap["22"] = ::parsingARMVersion
        specialParsingMap["23"] = ::parsingARMVersion
        specialParsingMap["24"] = ::parsingARMVersion
        return specialParsingMap
    }

    private fun parsingBatteryState(allRegisters: HashMap<String, String>, item: ExtensionItem):String{
        val hex = getItemHexValue(allRegisters,item)
        // A missing or empty value shows "--" instead of a parsed result.
        return if (hex.isNullOrEmpty()){
            "--"
        }else{
            //按有符号2字节取值，非负取第2个选项，否则取第1个
            if (hexToDec(hex,false,ByteLengthType.Length2)>=0){
                // The item needs at least two options; per the note above, a negative reading
                // takes index 0.
                item.options[1].value.txt
            }else{
                item.options[0].value.txt
            }
        }
    }

    private fun parsingARMVersion(allRegisters: HashMap<String, String>, item: ExtensionItem):String{
        val hex = getItemHexValue(allRegisters,item)
        return if (hex.isNullOrEmpty()){
            "--"
        }else{
            // The version text is the register hex exactly as read.
            hex
        }
    }

    /** Writes the typed hex text, padded with 0 to the item's registers. */
    fun writeItem(item: ExtensionItem, value: String) {
        // The log point is prepared first so the typed text can be recorded on it.
        setCommonLogPoint()
        mLogPoint.orderContent = value
        // Each address takes four hex characters, so two addresses with input "1a" give
        // "0000001A".
        setValue(item, value.uppercase().padStart(item.currentAddresses.size * 4, '0'))
    }
}
