/*
 * Post-processes the list of Items shown for real-time data by changing Item fields in place. It
 * sets hidden on the items whose raw register equals a marker value, and it fills the viewValue of
 * three total-power items. Every function finds items by the first exact itemTitle_zh match and
 * does nothing for a title it doesn't find. The PV total is rebuilt from the PV items' already
 * formatted viewValue. Generated and consumed power are read straight from a raw reply array that
 * starts at startAddress.
 */
package com.draradex.localmode.daqin_b50d.model

import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils
import java.util.Locale

class RealTimeModelChecker
{
    companion object
    {
        fun hidePVInfo(items: List<Item>)
        {
            // Only the first item with each title is checked. A title with no match is skipped,
            // and a null raw value is handed to the converter as null.
            val pvPowerItems = listOf("PV1功率","PV2功率","PV3功率","PV4功率")
            pvPowerItems.forEach { t->
                val pvPowerItem = items.firstOrNull { it.itemTitle_zh == t }
                pvPowerItem?.run {
                    // hidden is also reset to false for any value other than 0xFFFF, so an item
                    // shows again once a valid reading arrives.
                    hidden = HexConversionUtils.hexToDec_U16(realRegisterValues?.uppercase(Locale.getDefault())) == 0xFFFF
                }
            }
        }

        fun hideGridInfo(items: List<Item>)
        {
            val gridPowerTitles = listOf("R相逆变输出功率","S相逆变输出功率","T相逆变输出功率",
                "R相备用输出功率","S相备用输出功率","T相备用输出功率",)
            gridPowerTitles.forEach { t->
                val item = items.firstOrNull { it.itemTitle_zh == t }
                item?.run {
                    // This follows the same pattern as hidePVInfo, but the register is read as
                    // signed 32-bit and compared with 0x7FFF.
                    hidden = HexConversionUtils.hexToDec_S32(realRegisterValues?.uppercase(Locale.getDefault())) == 0x7FFF
                }
            }
        }


        // Recovers a PV power from its displayed text by stripping the unit suffix and parsing the
        // rest. For example, "1250.6W" with unit "W" gives 1250. A missing item, text that won't
        // parse, or the 0xFFFF marker each give 0, and hidden is updated as a side effect.
        private fun readPVPower(items: List<Item>, title:String):Int
        {
            val pvPowerItem = items.firstOrNull { it.itemTitle_zh == title } ?: return 0
            val raw = HexConversionUtils.hexToDec_U16(pvPowerItem.realRegisterValues)
            pvPowerItem.hidden = (raw == 0xFFFF)
            return if (raw == 0xFFFF) 0 else pvPowerItem.viewValue.removeSuffix(pvPowerItem.unit ?: "").trim().toDoubleOrNull()?.toInt() ?: 0
        }

        fun calcPVTotalPower(items: List<Item>)
        {
            val totalPowerItemIdx = items.indexOfFirst { it.itemTitle_zh == "PV总功率" }
            if(totalPowerItemIdx<0)return
            val item = items[totalPowerItemIdx]
            val totalPower = 0+
                readPVPower(items,"PV1功率")+
                readPVPower(items,"PV2功率")+
                readPVPower(items,"PV3功率")+
                readPVPower(items,"PV4功率")
            // The sum depends on each PV item's viewValue already holding its formatted reading.
            item.viewValue = "${totalPower}${item.unit}"
        }

        // Reads one 16-bit register at absolute address start from a reply holding addressSize
        // registers from startAddress. For example, start 100 with size 20 covers 100..119, so
        // address 105 maps to values[5]. An address outside the reply, a null or empty reply, or
        // the 0xffff marker each give 0.
        private fun readPVPower4(startAddress: String,addressSize: String, values: Array<String>?, start: Int):Int
        {
            val sa = HexConversionUtils.hexToDec_U16(startAddress)
            val endA = HexConversionUtils.hexToDec_U16(addressSize)+sa-1
            val range = sa..endA
            return if(start in range && values!=null && values.isNotEmpty()){
                val idx = (start - sa)
                if(idx<0 || idx>=values.size){
                    0
                }else {
                    val pv1PValue = HexConversionUtils.hexToDec_U16(values[idx])
                    calcRealValue(pv1PValue, 0xffff)
                }
            }else{
                0
            }
        }

        fun calcGeneratedPower(items: List<Item>,startAddress: String, addressSize: String,replyValues: Array<String>?)
        {
            val totalPowerItemIdx = items.indexOfFirst { it.itemTitle_zh == "发电功率" }
            if(totalPowerItemIdx<0)return
            val item = items[totalPowerItemIdx]
            // The addresses are decimal register numbers three apart. Any address this reply
            // doesn't cover adds 0, so a partial reply gives a partial sum.
            val totalPower = 0+
                readPVPower4(startAddress, addressSize,replyValues,105)+
                readPVPower4(startAddress, addressSize,replyValues,108)+
                readPVPower4(startAddress, addressSize,replyValues,111)+
                readPVPower4(startAddress, addressSize,replyValues,114)
            item.viewValue = "${totalPower}${item.unit}"
        }

        // Joins the two registers of the range into one 32-bit value; 0 unless both are in the reply
        private fun readPower(startAddress: String,addressSize: String, values: Array<String>?, range: IntRange):Int
        {
            val sa = HexConversionUtils.hexToDec_U16(startAddress)
            val endA = HexConversionUtils.hexToDec_U16(addressSize)+sa-1
            val addrRange = sa..endA
            // An address is kept only if it lies in the reply and its index exists. For example,
            // pair 157..158 with a reply starting at 150 reads values[7] and values[8].
            val validValue = range.filter { it in addrRange && values!=null && values.isNotEmpty() && (it - sa) in values.indices }
                .map { values!![it - sa] }
            if(validValue.size!=2) return 0
            // The hex strings are joined in ascending address order, so the lower address supplies
            // the leading digits.
            val rv = HexConversionUtils.hexToDec_S32(validValue.joinToString(""))
            return calcRealValue(rv, 0x7FFFFFFF)
        }

        fun calcConsumedPower(items: List<Item>,startAddress: String, addressSize: String,replyValues: Array<String>?)
        {
            val totalPowerItemIdx = items.indexOfFirst { it.itemTitle_zh == "用电功率" }
            if(totalPowerItemIdx<0)return
            val item = items[totalPowerItemIdx]
            // Sums three two-register values; any pair not fully inside this reply adds 0.
            val totalPower = 0+
                readPower(startAddress, addressSize,replyValues,157..158)+
                readPower(startAddress, addressSize,replyValues,159..160)+
                readPower(startAddress, addressSize,replyValues,161..162)
            item.viewValue = "${totalPower}${item.unit}"
        }

        // An invalid (marker) value counts as 0
        private fun calcRealValue(value:Int,invalidVal:Int):Int
        {
            return if(value == invalidVal) 0 else value
        }
    }


}
