package com.draradex.solar.baselib.model.command.ap

import com.draradex.solar.baselib.model.command.AbsReplyCommand
import com.draradex.solar.baselib.model.command.modbus.ReplyModbus
import com.draradex.localmodelibrary2.util.HexConversionUtil

/**
 * A logger reply frame: the Modbus reply runs from byte 25 to the checksum (second last byte).
 */
class APReplyCommand(bytes: ByteArray) : AbsReplyCommand(bytes) {
    private val hex = HexConversionUtil.bytesToHex(bytes)
    val modbusField = ReplyModbus(hex.substring(50, hex.length - 4))

    override fun toString(): String = hex
}
