/*
 * Takes the Modbus part out of a text reply and parses it as a Modbus reply.
 */
package com.draradex.regerabusinesskit.model.command.at

import com.draradex.regerabusinesskit.model.command.AbsReplyCommand
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus

/** Pass-through reply "+ok=<Modbus hex>\r\n"; the hex after "=" becomes modbusField. */
class ATReplyCommand(bytes: ByteArray, isRead: Boolean) : AbsReplyCommand(bytes) {

    private val text = bytes.toString(Charsets.UTF_8).trim()

    /**
     * If the text has no "=", substringAfter returns the whole text.
     */
    val modbusField: ReplyModbus = ReplyModbus(getPseudoByteList(text.substringAfter("=").trim()), isRead)

    override fun toString(): String = text
}
