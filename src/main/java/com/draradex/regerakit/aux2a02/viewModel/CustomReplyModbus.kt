/*
 * Splits a Modbus reply, given as a list of hex byte strings, into slave address, function code,
 * address fields, value bytes and CRC. The init block parses in a fixed order because later steps
 * read earlier results. setValueField measures the first four fields to find where values start,
 * and setCRC checks valueLength or startAddress for emptiness. isRead chooses a read layout with
 * value length and values, or a write layout with an address size. A missing index is logged and
 * leaves that field empty instead of throwing.
 */
package com.draradex.regerakit.aux2a02.viewModel

import com.draradex.regerabusinesskit.model.command.modbus.AbsModbus
import com.draradex.regerakit.util.LoggerUtil

/**
 * isRead decides the parse at construction; changing it later alters scopeOfCRC only, not the
 * stored fields.
 */
class CustomReplyModbus(private val datas: ArrayList<String>, var isRead: Boolean) : AbsModbus() {

    lateinit var startAddress: String
        private set
    lateinit var valueLength: String
        private set
    lateinit var addressSize: String
        private set
    lateinit var valueField: String
        private set

    init {
        setSlaveAddress()
        setFunctionCode()
        setValueLength()
        setStartAddress()
        setAddressSize()
        setValueField()
        setCRC()
    }

    private fun setSlaveAddress() {
        val data: String
        try {
            data = datas[0]
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"SlaveAddress\"")
            slaveAddress = ""
            return
        }
        slaveAddress = data
    }

    private fun setFunctionCode() {
        val data: String
        try {
            data = datas[1]
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"FunctionCode\"")
            functionCode = ""
            return
        }
        functionCode = data
    }

    private fun setValueLength() {
        val data: String
        try {
            // Two-byte fields take the higher list index first, so entries 4 and 5 become datas[5]
            // + datas[4].
            data = if (isRead) {
                datas[5] + datas[4]
            } else {
                ""
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueLength\"")
            valueLength = ""
            return
        }
        valueLength = data
    }

    private fun setStartAddress() {
        val data: String
        try {
            data = if (isRead) {
                datas[3] + datas[2]
            } else {
                datas[3] + datas[2]
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"StartAddress\"")
            startAddress = ""
            return
        }
        startAddress = data
    }

    private fun setAddressSize() {
        val data: String
        try {
            data = if (isRead) {
                ""
            } else {
                datas[5] + datas[4]
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"AddressSize\"")
            addressSize = ""
            return
        }
        addressSize = data
    }

    private fun setValueField() {
        var data = ""
        try {
            if (isRead) {
                val tempSb = StringBuilder()
                // The characters in the first four fields, divided by two, give the entries
                // already used; for example 2 + 2 + 4 + 4 = 12 characters means values start at
                // datas[6].
                var i = (slaveAddress.length +   //slaveAddress length
                        functionCode.length +  //functionCode length
                        startAddress.length +  //startAddress length
                        valueLength.length) /  //valueLength length
                        2          //convert bit to byte
                // The last two entries are the CRC, so with ten entries the loop copies datas[6]
                // and datas[7].
                val lastValueIndex = datas.size - //datas length
                        3           //last index before crc(2)
                while (i <= lastValueIndex) {
                    tempSb.append(datas[i])
                    i++
                }
                data = tempSb.toString()
            } else {
                data = ""
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueField\"")
        }
        valueField = data
    }

    override fun setCRC() {
        val data: String
        try {
            // An empty valueLength when reading, or an empty startAddress when writing, marks a
            // header that could not be parsed, so no CRC is taken. Otherwise the last two entries
            // are joined in list order, without the swap used for addresses.
            data = if (isRead && valueLength.isEmpty() || !isRead && startAddress.isEmpty()) {
                ""
            } else {
                datas[datas.size - 2] + datas[datas.size - 1]
            }
        } catch (e: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"CRC\"")
            crc = ""
            return
        }
        crc = data
    }

    override val scopeOfCRC: String get() {
        // Rebuilds the covered hex from the parsed fields in frame order, using addressSize in
        // write mode in place of value length and values.
        val hexStr = if (isRead) {
            startAddress + valueLength + valueField
        } else {
            startAddress + addressSize
        }

        return slaveAddress + functionCode + hexStr
    }
}
