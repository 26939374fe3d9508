/*
 * Builds a Modbus request as hex text from its fields. For goalType 0, init may take the function
 * code from defaultContent. It then fills addressSize and valueLength unless the code is Write06,
 * and sets crc last so the CRC covers them. toString returns defaultContent when it is non-empty,
 * and otherwise returns scopeOfCRC plus crc.
 */
package com.draradex.regerabusinesskit.model.command.modbus

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.FunctionCodeType
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToDec

/**
 * Modbus消息组合
 */

open class SendModbus(
    override var slaveAddress: String = "01",
    override var functionCode: String,
    var startAddress: String,
    val endAddress: String,
    var valueField: String = "",
    /** 默认内容，非空时直接作为发送内容 */
    val defaultContent: String = "",
    /** 0 AT指令 */
    val goalType: Int = 0,
) : AbsModbus() {
    var addressSize = ""

    /**
     * valueField的字节数，1个字节
     */
    var valueLength = ""

    init {
        if (goalType == 0) {
            // The characters at indices 2 and 3 of defaultContent, after the two-character slave
            // address in scopeOfCRC order, become functionCode.
            if (defaultContent.isNotEmpty() && defaultContent.length > 2) {
                functionCode = defaultContent.substring(2, 4)
            }
            // Write06 requests skip both fields, so their scopeOfCRC holds only slave address,
            // function code, start address and valueField.
            if (functionCode != FunctionCodeType.Write06.value) {
                setAddressSize()
                setValueLength()
            }
            setCRC()
        }
    }

    /**
     * 需要读取或写入栏位的个数
     * hex，发送端须是hex
     */
    protected open fun setAddressSize() {
        val startAddressValue = hexToDec(startAddress, false, ByteLengthType.Length2)
        val endAddressValue = hexToDec(endAddress, false, ByteLengthType.Length2)
        // Registers are counted inclusively: start 0000 and end 0009 give 10.
        addressSize = decToHex((endAddressValue - startAddressValue + 1L), false, ByteLengthType.Length2)
    }

    /**
     *  valueField.length/2，值为1个字节
     *  hex，发送端须是hex
     */
    protected open fun setValueLength() {
        if (valueField.isNotEmpty()) {
            // Two text characters make one byte, so an 8-character valueField gives 4.
            val value = valueField.length / 2
            valueLength = decToHex(value.toLong(), false, ByteLengthType.Length1)
        }
    }

    override val scopeOfCRC: String
        get() = slaveAddress + functionCode + startAddress + addressSize + valueLength + valueField

    /**
     * defaultContent非空时直接返回它
     */
    override fun toString(): String {
        return if (defaultContent.isEmpty()) super.toString() else defaultContent
    }

}
