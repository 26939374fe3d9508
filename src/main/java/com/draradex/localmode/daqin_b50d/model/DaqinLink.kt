/*
 * Routes register reads and writes over the link Device reports. Over Bluetooth it sends the
 * command text through LocalBle; otherwise it sends a SendInstruction frame through LoggerSocket
 * to TestService's IP and port. exchange logs each request and its reply or failure, then passes
 * the reply or null to done. read and write check the reply with the parser of the same link, and
 * results come only through callbacks.
 */
package com.draradex.localmode.daqin_b50d.model

import com.draradex.localmode.daqin_b50d.command.ReplyOfReadCommand
import com.draradex.localmode.daqin_b50d.command.ReplyOfWriteCommand
import com.draradex.localmode.daqin_b50d.command.SendOfReadCommand
import com.draradex.localmode.daqin_b50d.command.SendOfWriteCommand
import com.draradex.localmode.daqin_b50d.entity.Device
import com.draradex.localmode.daqin_b50d.instruction.reply.ReplyOfReadModbusField
import com.draradex.localmode.daqin_b50d.instruction.send.SendInstruction
import com.draradex.localmode.daqin_b50d.instruction.send.SendModbusField
import com.draradex.localmode.daqin_b50d.task.TestService
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils
import com.draradex.localmode.util.LocalBle
import com.draradex.localmode.util.LoggerSocket

/**
 * Reads and writes registers over the link the device was opened with: Bluetooth (AT+INVDATA, the
 * command package) or Wi-Fi (logger frames to TestService's address, the instruction package).
 * Every exchange goes into the debug log.
 */
object DaqinLink {

    /** The debug log screen's lines, newest last. */
    @JvmField
    val log: MutableList<String> = mutableListOf()

    /**
     * frame is a function so the logger frame, which needs the device SN, is built only for Wi-Fi.
     * The reply handlers check isBle again, so the link must stay the same during an exchange for
     * the right parser to run.
     */
    private fun exchange(bleCommand: String, frame: () -> SendInstruction, done: (String?) -> Unit) {
        val callback = object : LoggerSocket.Callback {
            override fun onReply(hexReply: String) {
                log.add("<- $hexReply")
                done(hexReply)
            }

            override fun onFailed() {
                log.add("<- no reply")
                done(null)
            }
        }
        if (Device.getInstance().isBle) {
            log.add("-> ${bleCommand.trim()}")
            LocalBle.send(bleCommand, callback)
        } else {
            val instruction = frame()
            log.add("-> $instruction")
            val service = TestService.getInstance()
            LoggerSocket.send(service.serviceIp, service.servicePort, instruction.bytes, callback)
        }
    }

    /** Register values (4 hex digits each) of start..end, or null when the read failed. */
    fun read(function: String, start: Int, end: Int, done: (Array<String>?) -> Unit) {
        // The Bluetooth command carries start and a register count, the logger frame start and
        // end: 256 to 259 gives start 0100 with count 0004, or start 0100 and end 0103.
        val startHex = HexConversionUtils.decToHex_U16(start)
        val endHex = HexConversionUtils.decToHex_U16(end)
        val ble = SendOfReadCommand(function, startHex, HexConversionUtils.decToHex_U16(end - start + 1)).toString()
        exchange(ble, { SendInstruction(Device.getInstance().deviceSN, SendModbusField(function, startHex, endHex)) }) { reply ->
            done(when {
                // An invalid reply also gives null, so callers see it the same as no reply.
                reply == null -> null
                Device.getInstance().isBle -> if (ReplyOfReadCommand.isValidReplyCommand(reply)) ReplyOfReadCommand(reply).value else null
                else -> if (LoggerSocket.isValidReply(reply, function)) ReplyOfReadModbusField(reply).values else null
            })
        }
    }

    /** Writes value (hex, 4 digits per register) to start..end with Modbus 10. */
    fun write(start: Int, end: Int, value: String, done: (Boolean) -> Unit) {
        val startHex = HexConversionUtils.decToHex_U16(start)
        val endHex = HexConversionUtils.decToHex_U16(end)
        // value is sent as given; ItemsModel.writeItemValue pads it to 4 digits per register
        // before calling.
        val ble = SendOfWriteCommand("10", startHex, HexConversionUtils.decToHex_U16(end - start + 1), value).toString()
        exchange(ble, { SendInstruction(Device.getInstance().deviceSN, SendModbusField("10", startHex, endHex, value, true)) }) { reply ->
            done(reply != null && if (Device.getInstance().isBle) ReplyOfWriteCommand.isValidReplyCommand(reply)
                 else LoggerSocket.isValidReply(reply, "10"))
        }
    }
}
