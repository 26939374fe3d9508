package com.draradex.regerabusinesskit.model.command.ap

import com.draradex.regerabusinesskit.model.command.AbsReplyCommand
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerakit.util.bytesToHex

/**
 * Reply frame of the logger: A5 | length (2) | control code (2) | serial (2) | SN (4) | frame type
 * (1) | status (1) | 3 times (4 each) | Modbus | checksum (1) | 15. The Modbus part becomes
 * modbusField. A frame too short for the header is taken as bare Modbus.
 */
class APReplyCommand(bytes: ByteArray, isRead: Boolean) : AbsReplyCommand(bytes) {

    private val hex = bytes.bytesToHex()

    val modbusField: ReplyModbus = ReplyModbus(getPseudoByteList(modbusHex()), isRead)

    private fun modbusHex(): String {
        val headerLength = 25 * 2
        return if (hex.startsWith("A5") && hex.endsWith("15") && hex.length > headerLength + 4) {
            hex.substring(headerLength, hex.length - 4)
        } else {
            hex
        }
    }

    override fun toString(): String = hex
}
