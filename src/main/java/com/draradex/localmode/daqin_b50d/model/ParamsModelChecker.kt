/*
 * Holds stateless helpers that adjust a list of parsed Items after a register read. They hide or
 * show items by title based on particular register values, switch the unit of a set of
 * detection-time items, and fill fault-content items with decoded text. Items are found by their
 * Chinese title, so a title missing from the list is skipped. The read-based helpers take the same
 * start address, block size and reply array as matchingRegister and look up one register in that
 * window; an address outside the window, a missing reply or a short reply all give 0.
 */
package com.draradex.localmode.daqin_b50d.model

import com.draradex.localmode.daqin_b50d.constant.parseBmsAlarm
import com.draradex.localmode.daqin_b50d.constant.parseBmsWarning
import com.draradex.localmode.daqin_b50d.constant.parseInverterWarning
import com.draradex.localmode.daqin_b50d.constant.parseSystemError
import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils
import java.util.Locale

class ParamsModelChecker {
    companion object {
        /**
         * 隐藏不平衡并网功率相关参数设置
         */
        private fun readPowerType(startAddress: String, addressSize: String, replyValues: Array<String>?): Int {
            val currentStart = HexConversionUtils.hexToDec_U16(startAddress)
            val currentEnd = currentStart + HexConversionUtils.hexToDec_U16(addressSize) - 1
            val powerTypeAddress = 0x0002
            if (powerTypeAddress in currentStart..currentEnd) {
                // 当前的值包含 0x0002
                val index = powerTypeAddress - currentStart
                if (replyValues != null && replyValues.isNotEmpty() && index >= 0 && index < replyValues.size) {
                    return HexConversionUtils.hexToDec_U16(replyValues[index])
                }
            }
            return 0
        }

        fun hidePhaseLimitPower(items: List<Item>, startAddress: String, addressSize: String, replyValues: Array<String>?) {
            val hiddenItemTitles = listOf(
                "不平衡并网功率限制开关",
                "不平衡并网功率限制A相限制功率",
                "不平衡并网功率限制B相限制功率",
                "不平衡并网功率限制C相限制功率"
            )
            // The listed items are shown only when the power type is 1. Any other value hides
            // them, including the default 0, so a read that does not cover 0x0002 also hides them.
            val powerType = readPowerType(startAddress, addressSize, replyValues)
            hiddenItemTitles.forEach { title ->
                items.firstOrNull { it.getItemTitle_zh() == title }?.let {
                    it.setHidden(powerType != 1)
                }
            }
        }

        /*
         * 根据硬件版本HZ单位，或设置相应的单位，并把该参数值按照新单位重新计算
         */
        private fun readHZUnit(startAddress: String, addressSize: String, replyValues: Array<String>?): Int {
            val currentStart = HexConversionUtils.hexToDec_U16(startAddress)
            val currentEnd = currentStart + HexConversionUtils.hexToDec_U16(addressSize) - 1

            val hardwareVersionAddress = 0x6338
            if (hardwareVersionAddress in currentStart..currentEnd) {
                // 当前的值包含 0x6338寄存器
                val index = hardwareVersionAddress - currentStart
                if (replyValues != null && replyValues.isNotEmpty() && index >= 0 && index < replyValues.size) {
                    return HexConversionUtils.hexToDec_U16(replyValues[index])
                }
            }
            return 0
        }

        fun replaceSafetyTimeUnit(items: List<Item>, startAddress: String, addressSize: String, replyValues: Array<String>?) {
            val replaceHZItemTitles = listOf(
                "一级过压检测时间",
                "一级欠压检测时间",
                "二级过压检测时间",
                "二级欠压检测时间",
                "三级过压检测时间",
                "三级欠压检测时间",
                "一级过频检测时间",
                "一级欠频检测时间",
                "二级过频检测时间",
                "二级欠频检测时间"
            )
            // A value of 0 selects " 1/50s" and any other value selects " 1/60s", so a window
            // without 0x6338 falls back to 1/50s. Only the first item with each title is changed.
            // parsingValues runs again so the shown value uses the new unit.
            val hzType = readHZUnit(startAddress, addressSize, replyValues)
            replaceHZItemTitles.forEach { title ->
                items.firstOrNull { it.getItemTitle_zh() == title }?.let {
                    it.unit = if (hzType == 0) " 1/50s" else " 1/60s"
                    it.parsingValues()
                }
            }
        }

        fun checkOperateMode(items: List<Item>) {
            // Nothing changes when no item has this title.
            val index = items.indexOfFirst { it.getItemTitle_zh() == "运行模式" }
            if (index >= 0) {
                // 运行模式的值不为0003时隐藏其他设置
                val isHidden = items[index].realRegisterValues != "0003"
                for (itemIndex in items.indices) {
                    if (items[itemIndex].getItemTitle_zh() != "安规国家" &&
                        items[itemIndex].getItemTitle_zh() != "运行模式"
                    ) {
                        // 除了安规国家、运行模式，其他的设置都隐藏
                        items[itemIndex].setHidden(isHidden)
                    } else {
                        // These two items are always made visible, so the operating mode can be
                        // switched back.
                        items[itemIndex].setHidden(false)
                    }
                }
            }
        }

        fun checkARCTestState(items: List<Item>) {
            // An empty list is left as is. Only the first register of the first item decides, and an
            // FFFF value in either case hides the whole list.
            val item = items.firstOrNull() ?: return
            if (item.getRegisters().isEmpty()) return

            val register = item.getRegisters()[0]
            val address = register.getAddress()
            // 0x699E
            // 0x6B95
            // 0x6B9E
            if (address == 0x699E || address == 0x6B95 || address == 0x6B9E) {
                // The value is uppercased, so "ffff" also hides the list. Any other value makes
                // every item visible again. A first register at an address other than the three
                // listed leaves the list untouched.
                val value = item.getRealRegisterValues()
                val isHidden = value.uppercase(Locale.getDefault()) == "FFFF"
                items.forEach {
                    it.setHidden(isHidden)
                }
            }
        }

        /**
         * This and checkPeakingShaving delegate to checkARCTestState, so they share its address
         * check and FFFF rule.
         */
        fun checkSmartLoad(items: List<Item>) {
            checkARCTestState(items)
        }

        fun checkPeakingShaving(items: List<Item>) {
            checkARCTestState(items)
        }

        private fun readErrorType(items: List<Item>, index: Int): String {
            // Gives "--" when no type item with the matching number exists.
            val findItem = items.firstOrNull { it.getItemTitle_zh() == "故障类型$index" }
            val result: String
            if (findItem == null) {
                result = "--"
            } else {
                result = findItem.getRegisterValues()
            }
            return result
        }

        /**
         * Content item n is paired with type item n for n from 1 to 8. Type values 1 to 4 choose a
         * decoder, and any other type gives empty text. For example, type item 3 holding "0003"
         * sends content item 3 to parseBmsAlarm. Content numbers with no matching item are
         * skipped.
         */
        fun checkErrorInfo(items: List<Item>) {
            // 查找是否存在故障内容1~8
            for (errorIndex in 1..8) {
                val contentIndex = items.indexOfFirst { it.getItemTitle_zh() == "故障内容$errorIndex" }
                if (contentIndex >= 0) {
                    // 判断错误类型
                    val errorTypeValue = readErrorType(items, errorIndex)
                    val errorType = HexConversionUtils.hexToDec_U16(errorTypeValue)
                    val item = items[contentIndex]
                    val value = item.getRegisterValues()
                    val errorContent = when (errorType) {
                        // 读取故障内容
                        1 -> parseSystemError(value) //  系统故障
                        2 -> parseInverterWarning(value) // 并网逆变器告警
                        3 -> parseBmsAlarm(value) // BMS告警
                        4 -> parseBmsWarning(value) // BMS提示
                        else -> ""
                    }
                    // The decoded text is set as the view value; the register values are left
                    // unchanged.
                    item.setViewValue(errorContent)
                }
            }
        }
    }
}
