/*
 * Adds register-specific parsers and a time writer on top of a base item-list view model.
 * specialParsingItemsOfRead maps register numbers to parsing functions. Each parser reads hex
 * strings from rs for an ExtensionItem and returns display text, falling back to "--" when data is
 * absent. setDateTimeValue sends hour-minute items to parsingHexForPeriodTime, which encodes
 * minutes since midnight as two bytes, the reverse of parsingPeriodTime; other items go to the
 * base class.
 */
package com.draradex.regerakit.haineng_02e0.viewModel

import android.app.Application
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.combinationDateTime
import com.draradex.regerakit.manager.getItemHexValue
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToASCII
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.splitStringToArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.floor

class ItemListViewModel(app: Application) : com.draradex.regerabusinesskit.viewModel.ItemListViewModel(app) {

    /**
     * Keys are decimal register numbers written as strings, for example "157", and each value is
     * one of the parsing methods below.
     */
    override fun specialParsingItemsOfRead(): HashMap<String, (rs: HashMap<String, String>, item: ExtensionItem) -> String> {
        val results = HashMap<String, (rs: HashMap<String, String>, item: ExtensionItem) -> String>()
        //解析 44号-105号
        for (i in 44..105) {
            // Registers 44 and 46 to 105 whose index mod 3 is not 0 are times: 44, 46, 47, 49, 50,
            // 52, 53 and so on; 45, 48, 51 and the rest of that series keep the default parsing.
            if (i == 44 || (i > 45 && i % 3 != 0)) {
                //解析时间
                results[i.toString()] = ::parsingPeriodTime
            }
        }
        //115时间
        results["115"] = ::parsingTotalRunningTime
        //120
        results["120"] = ::parsingMonitoringVerNum
        //123
        results["123"] = ::parsingInverterModel
        //157
        results["157"] = ::parsingPowerFactor
        //193
        results["193"] = ::parsingBatteryStatus
        return results
    }

    /**
     * 电池状态
     */
    fun parsingBatteryStatus(rs: HashMap<String, String>, item: ExtensionItem): String {
        val status = "--"

        //0066 - 0069
        val reg66 = rs["0066"] ?: "0000"
        val reg67 = rs["0067"] ?: "0000"
        val reg68 = rs["0068"] ?: "0000"
        val reg69 = rs["0069"] ?: "0000"
        // vpp1 joins registers 0066 and 0067 into one four-byte value scaled by 0.1, and vpp2 does
        // the same with 0068 and 0069; a missing register counts as "0000".
        val vpp1 = (hexToDec(reg66 + reg67, true, ByteLengthType.Length4) * 0.1)
        val vpp2 = (hexToDec(reg68 + reg69, true, ByteLengthType.Length4) * 0.1)
        // State is 0 when both values fall on the same side of 10. For example, vpp1 12.5 with
        // vpp2 3.0 gives 1. A value of exactly 10 against one below 10 matches no branch and gives
        // -1.
        val state = if ((vpp1 < 10 && vpp2 < 10) || (vpp1 >= 10 && vpp2 >= 10)) {
            0
        } else if (vpp1 > 10) {
            1
        } else if (vpp2 > 10) {
            2
        } else {
            -1
        }

        // The state is matched against the option keys, and the first matching option's text is
        // returned; with no match the result is "--".
        for (option in item.options) {
            if (option.key == state) return option.value.txt
        }
        return status
    }

    /**
     * 功率因素
     * 157号: 2字节 16进制 功率因素
     * 算法：（读取值-10000）*0.0001
     */
    fun parsingPowerFactor(rs: HashMap<String, String>, item: ExtensionItem): String {
        var pf = "--"
        val hex = getItemHexValue(rs, item)
        if (hex.isEmpty()) return pf
        val decValue = hexToDec(hex, true, ByteLengthType.Length2)
        // For example, a reading of 0x2904 is 10500, which gives 500 and then "0.05"; a reading of
        // exactly 10000 gives "0.00".
        val value = decValue - 10000
        if (value < 0) return "1"
        val pfValue = value * 0.0001
        pf = String.format("%.2f", pfValue)
        return pf
    }


    /**
     * 123
     * 型号
     * 格式：S..U..T..E..P....B....
     */
    fun parsingInverterModel(rs: HashMap<String, String>, item: ExtensionItem): String {
        var model = "--"
        val hex = getItemHexValue(rs, item)
        if (hex.isEmpty()) return model

        // Elements 0 to 3 are placed as they stand after S, U, T and E, so at least eight elements
        // are needed.
        val content = splitStringToArray(hex)

        // Elements 4 and 5, and then 6 and 7, are each read as a two-byte number and padded to
        // four digits.
        val chargeType = hexToDec(content[4] + content[5], true, ByteLengthType.Length2).toInt()
        val endChargeType = hexToDec(content[6] + content[7], true, ByteLengthType.Length2).toInt()

        model = "S" + content[0] + "U"+ content[1] + "T"+ content[2] + "E"+ content[3] + "P" + fillZero(chargeType) + "B" + fillZero(endChargeType)
        return model
    }

    /**
     * Pads on the left to four characters, so 42 becomes "0042"; a longer number gives a negative
     * count, so the loop does not run and the number is returned unchanged.
     */
    private fun fillZero(num: Int): String {
        val sb = StringBuilder(num.toString())
        val count = 4 - sb.length
        if (count == 0) return sb.toString()
        for (i in 0 until count) {
            sb.insert(0, "0")
        }
        return sb.toString()
    }

    /**
     * 监控模块版本号
     */
    fun parsingMonitoringVerNum(rs: HashMap<String, String>, item: ExtensionItem): String {
        val content = getItemHexValue(rs, item)
        if (content.isEmpty()) return "--"
        // The first eight hex characters become ASCII text and the rest is read as a two-byte
        // number appended to it, so a tail of "000C" adds "12".
        val hex1 = content.substring(0, 8)
        val temp = hexToASCII(hex1)
        val hex2 = content.substring(8)
        return temp + hexToDec(hex2, true, ByteLengthType.Length2)
    }

    /**
     * 总运行时间
     */
    fun parsingTotalRunningTime(rs: HashMap<String, String>, item: ExtensionItem): String {
        val content = getItemHexValue(rs, item)
        if (content.isEmpty()) return "--"
        var times = "--"
        // The scaled value is split into hours and minutes by dividing by 3600 and 60; below 60
        // the result stays "--". For example, 7380 gives "2H3Min", while 3600 gives "0H60Min".
        val dec = hexToDec(content, true, ByteLengthType.Length4) * item.ratio
        if (dec < 60) {

        } else if (dec >= 60 && dec <= 3600) {
            times = "0H" + getNumData(dec / 60) + "Min"
        } else {
            times = getNumData(floor(dec / 3600)) + "H" + getNumData(floor((dec % 3600) / 60)) + "Min"
        }
        return times
    }

    /**
     * Rounds to a whole number, so 1.5 becomes "2"; the format follows the default locale.
     */
    private fun getNumData(num: Double) = String.format("%.0f", num)


    /**
     * 解析时间
     */
    fun parsingPeriodTime(rs: HashMap<String, String>, item: ExtensionItem): String {
        val content = getItemHexValue(rs, item)
        if (content.isEmpty()) return "--"
        val decodes = splitStringToArray(content)
        if (decodes.count() < 2) return "--"
        // The two bytes hold minutes since midnight, so 0x023A, which is 570, gives hour 9 and
        // minute 30.
        val time = hexToDec(content, true, ByteLengthType.Length2).toInt()
        val hour = time / 60
        val minute = time % 60
        //小时超出范围视为无效数据
        if (hour > 24) {
            return "--"
        }
        return combinationDateTime(hour = hour, minute = minute)
    }

    /**
     * 解析日期类型
     */
    override fun setDateTimeValue(category: TabCategory, item: ExtensionItem, date: Date) {
        // Only DateTime items of type HourMinute are encoded here; every other case goes to the
        // base class.
        if (item.interactionType == InteractionType.DateTime && item.dateTimeType == DateTimeType.HourMinute) {
            parsingHexForPeriodTime(item, date)
        } else {
            super.setDateTimeValue(category, item, date)
        }
    }

    private fun parsingHexForPeriodTime(item: ExtensionItem, date: Date) {
        // The common log point is set before its orderContent receives the chosen time as HH:mm
        // text, formatted with the default locale.
        setCommonLogPoint()
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        mLogPoint.orderContent = format.format(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // This is the reverse of parsingPeriodTime. For example, 09:30 gives 570, written as
        // 0x023A.
        val value = (hour * 60 + minute)
        val hex = value.decToHex(true, ByteLengthType.Length2)
        setValue(item, hex)
    }
}
