/*
 * Builds a Modbus request frame from a function code and an inclusive register address range, with
 * an optional hex value field for writes. Init derives the register count and byte count first,
 * then computes the CRC over the same text that toString emits, so both must keep one field order.
 */
package com.draradex.regerakit.entity.command.modbus

import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.FunctionCodeType
import com.draradex.regerakit.util.calculationCRC16
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToDec
import java.util.Locale

class ModbusOfSend(private  val  isRead:Boolean,private  val  functionCode: FunctionCodeType,private val startAddress:String,private val  endAddress:String,private val valueField: String = "") {

    /** 从设备地址 */
    private var slaveAddress = "01"
    /** 寄存器地址数量 */
    var addressSize = ""
    /** 值域长度 */
    var valueFieldLength = ""
    /** CRC16 */
    var crc = ""

    init {
        //寄存器地址数量
        setAddressSize()

        //值域长度
        setValueFieldLength()

        //CRC
        setCRC()
    }

//region 属性赋值
    private fun setAddressSize() {
        val start = hexToDec(startAddress, isLowToHigh = false, length = ByteLengthType.Length2)
        val end = hexToDec(endAddress, isLowToHigh = false, length = ByteLengthType.Length2)
        // The range is inclusive: start 0x0010 and end 0x0013 give 4 registers.
        val value = end - start + 1
        addressSize = decToHex(value, isLowToHigh = false, length = ByteLengthType.Length2)
    }

    private fun setValueFieldLength() {
        if (!isRead) {
            //field 是 hex 类型, 所以1byte是2个字符
            if (valueField.isNotEmpty()) {
                //字节数
                val intValue = valueField.length / 2
                // Each byte is two hex characters, so "00010002" gives 4 bytes; reads and empty
                // values keep this empty.
                valueFieldLength = decToHex(intValue, isLowToHigh = false, length = ByteLengthType.Length1)
            }
        }
    }

    private fun setCRC() {
        // Must run last in init, because the CRC input reads addressSize and valueFieldLength.
        crc = calculationCRC16(scopeOfCRC16())
    }


//endregion

//region CRC16_Modbus计算/检验用

    private fun scopeOfCRC16(): String {
        val stringBuilder = StringBuilder()

        stringBuilder.append(slaveAddress)
        stringBuilder.append(functionCode.value)
        stringBuilder.append(startAddress)

        // Function code Write06 leaves out the register count; every read and every other write
        // code includes it.
        if (isRead || functionCode !== FunctionCodeType.Write06) {
            stringBuilder.append(addressSize)
        }

        if (!isRead) {
            stringBuilder.append(valueFieldLength)
            stringBuilder.append(valueField)
        }

        return stringBuilder.toString()
    }

//endregion

    override fun toString(): String {
        val value = String.format("%s%s", scopeOfCRC16(), crc)
        return value.uppercase(Locale.ROOT)
    }

}
