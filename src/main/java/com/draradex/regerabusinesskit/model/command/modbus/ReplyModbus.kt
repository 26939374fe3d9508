/*
 * Splits a reply, given as a list of string pieces, into Modbus fields. With isRead true it takes
 * slave address, function code, value length, the value pieces and a two-piece CRC at the end.
 * With isRead false it takes start address and address size from pieces 2 to 5 instead. The init
 * block fills these in a fixed order because setCRC checks valueLength or startAddress first. A
 * missing piece is logged and its field left empty rather than thrown.
 */
package com.draradex.regerabusinesskit.model.command.modbus

import com.draradex.regerakit.util.LoggerUtil
import com.draradex.regerakit.util.splitStringToArray

/**
 * Modbus消息返回的解释
 */

class ReplyModbus(private val datas: ArrayList<String>, var isRead: Boolean) : AbsModbus() {
    lateinit var valueLength: String
        private set
    lateinit var valueField: String
        private set
    lateinit var startAddress: String
        private set
    lateinit var addressSize: String
        private set

    init {
        setSlaveAddress()
        setFunctionCode()
        setValueLength()
        setValueField()
        setStartAddress()
        setAddressSize()
        setCRC()
    }

    private fun setSlaveAddress() {
        try {
            slaveAddress = datas[0]
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"SlaveAddress\"")
        }
    }

    private fun setFunctionCode() {
        try {
            functionCode = datas[1]
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"FunctionCode\"")
        }
    }

    private fun setValueLength() {
        valueLength = try {
            if (isRead) {
                datas[2]
            } else {
                ""
            }
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueLength\"")
            ""
        }
    }

    private fun setValueField() {
        val result = StringBuilder()
        valueField = try {
            if (isRead) {
                // Takes pieces 3 through size-3 and leaves the last two for the CRC. For 7 pieces
                // that is indices 3 and 4. With fewer than 6 pieces the range is empty and
                // valueField is "".
                for (index in 3..datas.size - 3) {
                    result.append(datas[index])
                }
                result.toString()
            } else {
                ""
            }
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"ValueField\"")
            ""
        }
    }

    private fun setStartAddress() {
        startAddress = try {
            if (!isRead) {
                // Start address joins pieces 2 and 3. Address size joins pieces 4 and 5.
                datas[2] + datas[3]
            } else {
                ""
            }
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"StartAddress\"")
            ""
        }
    }

    private fun setAddressSize() {
        addressSize = try {
            if (!isRead) {
                datas[4] + datas[5]
            } else {
                ""
            }
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"AddressSize\"")
            ""
        }
    }

    /**
     * CRC取原始数据的最后两段，前面的栏位缺失时不取
     */
    override fun setCRC() {
        try {
            // Returns early and leaves crc as "" when the field just before the CRC was not
            // parsed.
            if (isRead && valueLength.isEmpty()) return
            if (!isRead && startAddress.isEmpty()) return
            // The CRC is copied from the reply, not recomputed by calculationCRC16 as in the base
            // class.
            crc = datas[datas.size - 2] + datas[datas.size - 1]
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            LoggerUtil.e("parsing error: no data in \"CRC\"")
        }
    }

    override val scopeOfCRC: String
        get() {
            // This rebuilds the frame text without its CRC from the parsed fields. For example,
            // read pieces 01,03,04,00,0A,00,0B,c1,c2 give 0103 + 04 + 000A000B.
            val data = if (isRead) {
                valueLength + valueField
            } else {
                startAddress + addressSize
            }
            return slaveAddress + functionCode + data
        }

    /**
     * 原始数据不含逗号时返回解释的值，否则返回原值
     */
    override fun toString(): String {
        val result = StringBuilder()
        datas.forEach {
            result.append(it)
        }
        // If any piece contains a comma, the joined raw text is returned. Otherwise the result is
        // the parsed fields plus crc, which for a write reply omits any pieces between index 5 and
        // the CRC.
        return if (!result.contains(",")) {
            super.toString()
        } else {
            result.toString()
        }
    }

    fun getRawData(): ArrayList<String> {
        // Returns the list passed to the constructor, so changes made through it alter what
        // toString joins but not the fields already parsed.
        return datas
    }

    /** The register values of a read reply, 4 hex characters each; null for a write reply. */
    val hex: Array<String>?
        get() = if (isRead) valueField.splitStringToArray(4) else null

}
