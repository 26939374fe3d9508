/*
 * Wraps a SendModbus frame as text to send. When goalType is 0, the result is an AT+INVDATA= line
 * holding the frame's byte count, the frame and CRLF. Otherwise it is the frame followed by CRLF.
 * The count is fixed in init, so later changes to modbusField do not update it.
 */
package com.draradex.regerabusinesskit.model.command.at

import com.draradex.regerabusinesskit.model.command.AbsSendCommand
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus

/**
 * 透传
 */
class ATSendCommand(val modbusField: SendModbus) : AbsSendCommand() {
    private val start = "AT+INVDATA="
    private var modbusLength = ""
    private val end = "\r\n"

    init {
        if (modbusField.goalType == 0) {
            setModbusLength()
        }
    }

    /**
     * AT指令附带Modbus数据的字节长度
     */
    private fun setModbusLength() {
        // This counts two text characters per byte, so a 16-character frame gives "8,".
        val length = modbusField.toString().length / 2
        modbusLength = "$length,"
    }

    override fun toString(): String {
        return if (modbusField.goalType == 0) start + modbusLength + modbusField + end
            else modbusField.toString() + "\r\n"
    }

    override fun toByteArray(): ByteArray {
        return toString().toByteArray()
    }
}
