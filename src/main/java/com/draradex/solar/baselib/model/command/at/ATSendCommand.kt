/*
 * Wraps a Modbus payload into the uppercased text command AT+INVDATA=<byte count>,<hex payload>
 * plus a newline, and sends that text as bytes.
 */
package com.draradex.solar.baselib.model.command.at

import com.draradex.solar.baselib.model.command.AbsSendCommand
import com.draradex.solar.baselib.model.command.modbus.SendModbus
import java.util.Locale

/**
 * AT指令
 * */
class ATSendCommand(val modbusField: SendModbus): AbsSendCommand(){
    private val start = "AT+INVDATA="
    private var modbusLength = ""
    private val end = "\n"

    private fun setModbusLength(){
        // The byte count is the payload's hex length halved. For example, a 16-character payload
        // gives "8,".
        modbusLength = "${modbusField.toString().length / 2},"
    }

    init{
        setModbusLength()
    }

    override fun toString(): String {
        return "${start}${modbusLength}${modbusField}${end}".uppercase(Locale.getDefault())
    }
    /**
     * Kotlin's String.toByteArray encodes the text as UTF-8.
     */
    override fun toByteArray(): ByteArray = toString().toByteArray()
}
