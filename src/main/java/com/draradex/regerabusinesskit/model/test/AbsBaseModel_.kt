/*
 * Sends commands to a device either over the Wi-Fi AP link or over BLE, and turns raw reply bytes
 * into typed replies through the subclass's initReplyCommand. In the AP path the command bytes go
 * out through WiFiTask, and a receiver is registered right after. A non-empty reply is parsed and
 * checked against the sent command with isValidReply. It then goes to replySuccess or replyFailed
 * on the callback. The BLE path hands the bytes and a write listener holding this model to
 * BleHelper.
 */
package com.draradex.regerabusinesskit.model.test

import androidx.lifecycle.MutableLiveData

import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.regerabusinesskit.model.ModelCallback
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerabusinesskit.model.test.command.AbsReplyCommand
import com.draradex.regerabusinesskit.model.test.command.AbsSendCommand
import com.draradex.regerakit.communication.WiFiTask
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.LoggerUtil

/**
 * BLE+AP+AT
 */
abstract class AbsBaseModel_<SC : AbsSendCommand, RC : AbsReplyCommand<SC>> {

    val replyCommand = MutableLiveData<RC>()

    abstract fun initReplyCommand(bytes: ByteArray): RC

    fun sendCommand(modbus: SendModbus, callback: ModelCallback) {
        when (DeviceManager.getCommunicationType()) {
            CommunicationType.Wifi -> {

            }
            CommunicationType.Bluetooth -> {

            }
            else -> {

            }
        }
    }

    /**
     * 发送指令-AP方式
     */
    fun sendCommandAP(sendCommand: SC, callback: BaseModelCallback<SC, RC>) {
        WiFiTask.send(
            sendCommand.toByteArray(),
            ApSendListener(sendCommand, callback)
        )
        // The receiver is registered after send is called, and it reports to the same callback
        // that the send listener was given.
        WiFiTask.receive(object : WiFiTask.IAPReceiver {

            override fun replySuccess(byteArray: ByteArray) {
                // An empty array is treated like no reply at all, so it ends as TIMEOUT instead of
                // being parsed.
                if (byteArray.isNotEmpty()) {
                    val replyCommand = initReplyCommand(byteArray)
                    LoggerUtil.i("AP reply success:$replyCommand")
                    // Any code other than SUCCESS still passes the parsed reply along, so the
                    // caller can inspect what came back.
                    val replyCode = replyCommand.isValidReply(sendCommand)
                    if (replyCode == AbsReplyCommand.ReplyCode.SUCCESS) {
                        callback.replySuccess(replyCommand)
                    } else {
                        callback.replyFailed(replyCommand, replyCode)
                    }
                } else {
                    replyFailed()
                }
            }

            override fun replyFailed() {
                LoggerUtil.e("AP reply failed:no receive")
                // The reply is null here because no bytes arrived to parse.
                callback.replyFailed(null, AbsReplyCommand.ReplyCode.TIMEOUT)
            }
        })
    }

    /**
     * 发送指令-AT方式
     */
    fun sendCommandAT(sendCommand: SC, callback: BaseModelCallback<SC, RC>) {
        BleHelper.getInstance().write(
            sendCommand.toByteArray(),
            AtWriteListener(sendCommand, callback, this)
        )
    }
}
