/*
 * Chooses the transport on every call and funnels replies and failures through a local deliver
 * function. deliver records the request and its reply in DebugLogger whenever a reply arrived. The
 * Wi-Fi path runs connect, send and receive on a new thread while holding the WiFiTask lock. It
 * then posts the checked reply to mainHandler.
 */
package com.draradex.solar.baselib.model

import android.os.Handler
import android.os.Looper
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.solar.baselib.communication.WiFiTask
import com.draradex.solar.baselib.constant.CommunicationMode
import com.draradex.solar.baselib.entity.DebugLogger
import com.draradex.solar.baselib.entity.Device
import com.draradex.solar.baselib.model.command.ap.APReplyCommand
import com.draradex.solar.baselib.model.command.ap.APSendCommand
import com.draradex.solar.baselib.model.command.at.ATSendCommand
import com.draradex.solar.baselib.model.command.modbus.ReplyModbus
import com.draradex.solar.baselib.model.command.modbus.SendModbus

/**
 * Sends one Modbus request the way Device.communicationMode says: in a logger frame over Wi-Fi
 * (WiFiTask) or as an AT command over Bluetooth; the Modbus reply comes back on the main thread,
 * or null when there is none or it is not valid.
 */
object BaseModel {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun send(sendModbus: SendModbus, onReply: (ReplyModbus?) -> Unit) {
        // Only non-null replies are logged, so DebugLogger.sends and replys stay paired one to
        // one.
        val deliver: (ReplyModbus?) -> Unit = { reply ->
            if (reply != null) {
                DebugLogger.sends.add(sendModbus)
                DebugLogger.replys.add(reply)
            }
            onReply(reply)
        }
        if (Device.communicationMode == CommunicationMode.BLUETOOTH) {
            val command = ATSendCommand(sendModbus)
            BleHelper.getInstance().write(command.toByteArray(), SendByBleListener(command, object : ModelCallback {
                // Ignored: the caller hears back only on a reply or a failure.
                override fun sendSuccess(sendCommand: com.draradex.solar.baselib.model.command.AbsSendCommand) {}
                override fun sendFailed(sendCommand: com.draradex.solar.baselib.model.command.AbsSendCommand, errorCode: Int) = deliver(null)
                // The bytes are read as text and trimmed before parseAT looks for the +ok= prefix.
                override fun replySuccess(bytes: ByteArray) = deliver(parseAT(String(bytes).trim()))
                override fun replyFailed(errorCode: Int) = deliver(null)
            }))
            return
        }
        Thread {
            var bytes: ByteArray? = null
            // Holding the WiFiTask lock keeps each connect, send and receive cycle from
            // interleaving with another send running on its own thread.
            synchronized(WiFiTask) {
                WiFiTask.connect(null)
                WiFiTask.send(APSendCommand(Device.sn, sendModbus).toByteArray(), null)
                WiFiTask.receive(object : WiFiTask.IAPReceiver {
                    override fun replySuccess(replyBytes: ByteArray) {
                        bytes = replyBytes
                    }

                    override fun replyFailed() {}
                })
            }
            // bytes is read right after receive returns, so only a reply handed over by then
            // counts. A frame too short for APReplyCommand's substrings throws and becomes null.
            val reply = bytes?.let { runCatching { APReplyCommand(it).modbusField }.getOrNull() }
            // The reply must pass the CRC and exception check and come from the request's slave
            // address, else onReply gets null.
            mainHandler.post { deliver(reply?.takeIf { it.isValid() && it.slaveAddress == sendModbus.slaveAddress }) }
        }.start()
    }

    /**
     * A text such as +ok= followed by hex keeps what follows the four-character prefix. Any other
     * text, or hex that fails to parse or validate, gives null.
     */
    private fun parseAT(text: String): ReplyModbus? =
        if (text.startsWith("+ok=")) runCatching { ReplyModbus(text.substring(4)) }.getOrNull()?.takeIf { it.isValid() } else null
}
