/*
 * Extends the business-kit item list view model with device-specific conversion between raw
 * register hex text and display text, in both directions. On read, specialParsingItemsOfRead gives
 * the base class a table from item code to parser. Each parser fetches the item's hex through
 * getItemHexValue, splits it with splitStringToArray, and shows "--" when the register is empty or
 * has the wrong number of parts. On write, setInputNumValue and setDateTimeValue send the same
 * codes to private overloads that rebuild the hex text and store it through setValue. Every other
 * code goes to the base class.
 */
package com.draradex.regerakit.s0241.viewModel

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.fillZeroInDateTime
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.util.hexToBinary
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.isBitValueTrue
import com.draradex.regerakit.util.splitStringToArray
import java.util.Calendar
import java.util.Date

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /**
     * The codes mapped to parsingHourItem here all lie between 66 and 109, the range
     * setInputNumValue sends to the writing overload when specialParser is set. The day codes 64,
     * 65, 82 and 83 are exactly those setDateTimeValue sends to the writing parsingDayItem, so
     * reading and writing stay symmetric for these items.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String?> {
        val map = HashMap<String, (HashMap<String, String>, ExtensionItem) -> String?>()
        map["1"] = ::parsingVersionItem// 软件版本号
        map["10"] = ::parsingVersionItem
        map["11"] = ::parsingVersionItem
        map["47"] = ::parsingItem47//系统时间，
        map["64"] = ::parsingDayItem//B类故障记录-第1个故障 发生时间
        map["65"] = ::parsingDayItem//B类故障记录-第2个故障 发生时间
        map["66"] = ::parsingHourItem//放电截止电压
        map["67"] = ::parsingHourItem//最低SOC
        map["69"] = ::parsingHourItem//恒压电压（equalizing）
        map["70"] = ::parsingHourItem//恒压电压时间（equalizing）
        map["73"] = ::parsingHourItem//电池欠压恢复电压
        map["75"] = ::parsingHourItem//根据电池电压控制发电机启停方案的充电段电压
        map["76"] = ::parsingHourItem//根据电池电压控制发电机启停方案的放电段电压
        map["78"] = ::parsingHourItem//根据电池SOC控制发电机启停方案的充电时段电池SOC数值
        map["79"] = ::parsingHourItem//根据电池SOC控制发电机启停方案的放电时段电池SOC数值
        map["81"] = ::parsingHourItem//控制充放电方式
        map["82"] = ::parsingDayItem//充电开始时间
        map["83"] = ::parsingDayItem//充电结束时间
        map["84"] = ::parsingHourItem
        map["85"] = ::parsingHourItem
        map["87"] = ::parsingHourItem//第1个时段交流充电段电池充放电方式
        map["88"] = ::parsingHourItem//第2个时段交流充电段电池充放电方式
        map["91"] = ::parsingHourItem//发电机控制方式
        map["93"] = ::parsingHourItem//根据负载切除负载的SOC
        map["94"] = ::parsingHourItem//根据负载投入负载的SOC
        map["96"] = ::parsingHourItem//根据负载切除负载的电压
        map["97"] = ::parsingHourItem//根据负载投入负载的电压
        map["99"] = ::parsingHourItem//根据电池电压控制发电机启停方案的启动电池SOC
        map["104"] = ::parsingHourItem//第1个时段(含发电机控制)过放电压和稳定电压
        map["105"] = ::parsingHourItem//第1个时间段过SOC和稳定SOC
        map["106"] = ::parsingHourItem//第2个时间段过放电压、稳定电压
        map["107"] = ::parsingHourItem//第2个时间段过SOC、稳定SOC
        map["108"] = ::parsingHourItem//第3个时间段过放电压、稳定电压
        map["109"] = ::parsingHourItem//第3个时间段过SOC、稳定SOC

        // Codes 192 and 193 share one decoder that turns a scaled number into an option label.
        map["192"] = ::parsingItem192
        map["193"] = ::parsingItem192
        return map
    }

    /**
     * 软件版本号
     *
     * T V X.Y
     */
    @VisibleForTesting
    internal fun parsingVersionItem(
        allRegisters: HashMap<String, String>,
        item: ExtensionItem
    ): String {
        val itemHexValue = getItemHexValue(allRegisters, item)
        if (itemHexValue.isEmpty()) {
            return "--"
        }
        // The hex text is shown as is after the prefix, so a register holding 0102 reads as V0102.
        return "V$itemHexValue"
    }

    /**
     * 系统时间
     *
     * T W Y YY MM DD hh mm ss
     */
    @VisibleForTesting
    internal fun parsingItem47(allRegisters: HashMap<String, String>, item: ExtensionItem): String {
        val itemHexValue = getItemHexValue(allRegisters, item)
        if (itemHexValue.isEmpty()) {
            return "--"
        }
        val value = splitStringToArray(itemHexValue)
        // At least eight parts are needed because index 7 is read; any extra parts are ignored.
        if (value.size < 8) {
            return "--"
        }
        // Index 4 is left out of the displayed time. The writing overload of parsingItem47 copies
        // that part from the current register instead of deriving it from the date.
        return "${value[0]}${value[1]}-${value[2]}-${value[3]} ${value[5]}:${value[6]}:${value[7]}"
    }

    /**
     * 故障发生时间等
     *
     * T MM DD
     */
    @VisibleForTesting
    internal fun parsingDayItem(
        allRegisters: HashMap<String, String>,
        item: ExtensionItem
    ): String {
        val itemHexValue = getItemHexValue(allRegisters, item)
        if (itemHexValue.isEmpty()) {
            return "--"
        }

        val value = splitStringToArray(itemHexValue)
        // Exactly two parts are required, joined by a dash; a single part or three parts both give
        // "--".
        if (value.size != 2) {
            return "--"
        }
        return "${value[0]}-${value[1]}"
    }

    /**
     * 充电时段2 hh
     */
    @VisibleForTesting
    internal fun parsingHourItem(
        allRegisters: HashMap<String, String>,
        item: ExtensionItem
    ): String {
        val itemHexValue = getItemHexValue(allRegisters, item)
        if (itemHexValue.isEmpty()) {
            return "--"
        }
        val value = splitStringToArray(itemHexValue)
        if (value.size != 2) {
            return "--"
        }
        // Only the second part is displayed. The writing overload of parsingHourItem keeps the
        // first part as it is and replaces only this one.
        return value[1]
    }

    /**
     * 查询控制位变化范围
     */
    private fun parsingFreControlCodeItem(
        allRegisters: HashMap<String, String>,
        item: ExtensionItem
    ): String {
        val itemHexValue = getItemHexValue(allRegisters, item).let {
            if (it.isEmpty()) return "--" else it
        }
        val value = hexToBinary(itemHexValue, true, ByteLengthType.Length1)
        // The bit index is 0 for code 126; any other code uses its number minus 0xFF, so code 257
        // tests bit 2. The bit's state becomes key 1 or 0 and is matched against the item's option
        // keys.
        val start = if (item.itemCode == "126") {
            0
        } else {
            item.itemCode.toInt() - 0xFF
        }
        val key = if (isBitValueTrue(value, start)) {
            1
        } else {
            0
        }
        item.options.forEach {
            if (it.key == key) {
                return it.value.txt
            }
        }
        return "--"
    }


    @VisibleForTesting
    internal fun parsingItem192(
        allRegisters: HashMap<String, String>,
        item: ExtensionItem
    ): String {
        val itemHexValue = getItemHexValue(allRegisters, item)
        if (itemHexValue.isEmpty()) {
            return "--"
        }
        // The two-byte decimal is scaled by the item's ratio and truncated toward zero, so 257
        // with ratio 0.1 gives 25. A matching option key returns its label; otherwise the number
        // itself is shown.
        val key = (hexToDec(itemHexValue, true, ByteLengthType.Length2) * item.ratio).toInt()
        item.options.forEach {
            if (it.key == key) {
                return it.value.txt
            }
        }
        return key.toString()
    }


    override fun setInputNumValue(category: TabCategory, item: ExtensionItem, inputValue: String) {
        val code = item.itemCode.toInt()
        // 0x0042 until 0x006E covers codes 66 through 109. Code 70 with specialParser set is
        // rewritten here, while code 110 or an item without the flag goes to the base class.
        if (code in 0x0042 until 0x006E && item.specialParser) {//此类寄存器，组成为：分 时
            parsingHourItem(category, item, inputValue)
        } else {
            super.setInputNumValue(category, item, inputValue)
        }
    }

    private fun parsingHourItem(category: TabCategory, item: ExtensionItem, inputValue: String) {
        //冲电时段还是分值
        val itemHexValue = getItemHexValue(category.allRegisters, item)
        // An empty register is treated as 0000 so the split still gives a first part to keep. The
        // input replaces only index 1, zero-filled by fillZeroInDateTime, and index 0 is written
        // back unchanged.
        val temp = if (itemHexValue.isEmpty()) "0000" else itemHexValue
        val value = splitStringToArray(temp)
        value[1] = inputValue.toInt().fillZeroInDateTime()
        setValue(item, "${value[0]}${value[1]}")
    }


    override fun setDateTimeValue(category: TabCategory, item: ExtensionItem, date: Date) {
        // Only these five codes bypass the base date handling; 47 needs a full timestamp and the
        // other four take month and day only.
        when (item.itemCode) {
            "47" -> {//"47": 系统时间， 单独处理
                parsingItem47(category, item, date)
            }
            "64", "65", "82", "83" -> {//"64","65","82","83": 故障发生时间，充电开始时间，充电结束时间，单独处理, 只输入月日
                parsingDayItem(category, item, date)
            }
            else -> super.setDateTimeValue(category, item, date)
        }
    }

    private fun parsingItem47(category: TabCategory, item: ExtensionItem, date: Date) {
        //系统时间， 单独处理
        val itemHexValue = getItemHexValue(category.allRegisters, item)
        // An empty register defaults to sixteen zeros so that index 4 exists to be copied into the
        // new value.
        val temp = if (itemHexValue.isEmpty()) "0000000000000000" else itemHexValue
        val value = splitStringToArray(temp)
        // Calendar.getInstance uses the default time zone, so the fields come from the device's
        // local time for the given Date.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The year is written as its full decimal text and the month is shifted up from Calendar's
        // zero-based numbering. Only index 4 of the old value survives, placed between day and
        // hour.
        val first = calendar.get(Calendar.YEAR).toString()
        val second = (calendar.get(Calendar.MONTH) + 1).fillZeroInDateTime()
        val third = calendar.get(Calendar.DAY_OF_MONTH).fillZeroInDateTime()
        val fifth = calendar.get(Calendar.HOUR_OF_DAY).fillZeroInDateTime()
        val sixth = calendar.get(Calendar.MINUTE).fillZeroInDateTime()
        val seventh = calendar.get(Calendar.SECOND).fillZeroInDateTime()

        setValue(
            item,
            "$first$second$third${value[4]}$fifth$sixth$seventh"
        )
    }


    private fun parsingDayItem(category: TabCategory, item: ExtensionItem, date: Date) {
        //"64","65","82","83": 故障发生时间，充电开始时间，充电结束时间，单独处理, 只输入月日
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Only month and day are written, and nothing is carried over from the current register.
        // The year and time of the chosen date are dropped, so 5 March of any year gives the same
        // zero-filled month followed by day.
        val second = (calendar.get(Calendar.MONTH) + 1).fillZeroInDateTime()
        val third = calendar.get(Calendar.DAY_OF_MONTH).fillZeroInDateTime()

        setValue(
            item,
            "$second$third"
        )
    }


}
