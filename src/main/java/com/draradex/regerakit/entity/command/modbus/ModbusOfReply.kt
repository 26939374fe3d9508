/*
 * Parses a Modbus reply string into frame fields and can rebuild it as text. Init splits the
 * content, then fills slave address, function code and CRC for every reply, byte count and value
 * field only for reads, and start address and register count only for writes. Any field whose
 * position is missing stays an empty string.
 */
package com.draradex.regerakit.entity.command.modbus

import com.draradex.regerakit.util.LoggerUtil
import com.draradex.regerakit.util.splitStringToArray
import java.util.Locale

class ModbusOfReply(private  val  isRead:Boolean,private val  commandContent: String){

    /** 从设备地址 */
    var slaveAddress = ""
        private set
    /** 功能码 */
    var functionCode = ""
        private set
    /** 值域长度 */
    var valueFieldLength = ""
        private set
    /** 数值域 */
    var valueField = ""
        private set
    /** 起始地址 */
    var startAddress = ""
        private set
    /** 寄存器数量 */
    var addressSize = ""
        private set
    /** CRC16 */
    var crc = ""
        private set

    var datas:Array<String>

    init {
        // Must be assigned before any setter runs, since every setter indexes into it.
        datas = splitStringToArray(commandContent)

        // An empty split leaves every field as an empty string.
        if(datas.isNotEmpty()){

            //从设备地址
            setSlaveAddress()

            //功能码
            setFunctionCode()

            //值域长度 读方法才有
            setValueLength()

            //数值域，读方法才有
            setValueField()

            //开始地址，写方法才有
            setStartAddress()

            //寄存器数量，写方法才有
            setAddressSize()

            //CRC16
            setCRC()
        }
    }

//region 属性赋值

    private fun setSlaveAddress() {
        // A missing entry is logged and leaves the field empty instead of aborting construction;
        // the other setters follow the same pattern.
        try {
            slaveAddress = datas[0]
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"SlaveAddress\"")
        }
    }

    private fun setFunctionCode() {
        try {
            functionCode = datas[1]
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"FunctionCode\"")
        }
    }

    private fun setValueLength() {
        try {
            if(isRead){
                valueFieldLength = datas[2]
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueLength\"")
        }
    }

    private fun setValueField() {
        try {
            if (isRead){
                val stringBuilder = StringBuilder()
                // 去掉末尾两个字节的 CRC
                for (i in 3..datas.size-3) {
                    stringBuilder.append(datas[i])
                }
                valueField = stringBuilder.toString()
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueField\"")
        }
    }

    private fun setStartAddress() {
        try {
            if (!isRead){
                // Write replies carry the start address as the entries at indexes 2 and 3, joined
                // in received order.
                startAddress = String.format("%s%s", datas[2], datas[3])
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"StartAddress\"")
        }
    }

    private fun setAddressSize() {
        try {
            if(!isRead){
                addressSize = String.format("%s%s", datas[4], datas[5])
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"AddressSize\"")
        }
    }

    private fun setCRC() {
        try {
            // With fewer than two entries the index goes negative, which throws an
            // ArrayIndexOutOfBoundsException that is caught here.
            crc = String.format("%s%s", datas[datas.size - 2], datas[datas.size - 1])
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"CRC\"")
        }
    }

//endregion

//region CRC16_Modbus计算/检验用

    private fun scopeOfCRC16(): String {
        val stringBuilder = StringBuilder()


        stringBuilder.append(slaveAddress)
        stringBuilder.append(functionCode)

        // Follows the same read/write split as parsing, so the rebuilt text holds the fields the
        // reply carried, minus the CRC.
        if (isRead){
            stringBuilder.append(valueFieldLength)
            stringBuilder.append(valueField)
        }
        else{
            stringBuilder.append(startAddress)
            stringBuilder.append(addressSize)
        }

        return stringBuilder.toString()
    }

//endregion


    override fun toString(): String {
        val value = String.format("%s%s", scopeOfCRC16(), crc)
        // Locale.ROOT keeps the uppercasing independent of the device locale.
        return value.uppercase(Locale.ROOT)
    }
}
