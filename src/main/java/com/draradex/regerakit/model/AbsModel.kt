/*
 * Sends a command over Wi-Fi or Bluetooth, chosen by DeviceManager.communicationType, and turns
 * the reply bytes into a typed reply that is checked against the sent command. Subclasses supply
 * initReplyCommand to parse the bytes. Both transport paths then call isValidReply and report to
 * the ModelCallback: replySuccess only for SUCCESS, otherwise replyFailed with the parsed reply
 * and its code. Send failures and missing replies report replyFailed with a null reply and
 * TIMEOUT.
 */
package com.draradex.regerakit.model

import androidx.lifecycle.MutableLiveData
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.localmodelibraryble.listener.BleCommListener
import com.draradex.regerakit.bean.command.AbsReplyCommand
import com.draradex.regerakit.bean.command.AbsSendCommand
import com.draradex.regerakit.communication.WiFiTask
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.LoggerUtil

/**
 * Name: AbsModel
 * Description: 指令发送基类
 */
abstract class AbsModel<SC : AbsSendCommand, RC : AbsReplyCommand<SC>> {
    // 指令结果
    val replyCommand = MutableLiveData<RC>()

    /**
     * Any other communication type sends nothing and never calls the callback.
     */
    open fun sendCommand(command: SC, callback: ModelCallback<SC, RC>) {
        if (DeviceManager.communicationType == CommunicationType.Wifi) {
            sendAP(command, callback)
        } else if (DeviceManager.communicationType == CommunicationType.Bluetooth) {
            sendAT(command, callback)
        }
    }

    open fun sendAP(sendCommand: SC, callback: ModelCallback<SC, RC>) {
        // A successful send only logs, and the result arrives through the receiver below. A failed
        // send is reported as TIMEOUT, the same code used when no reply comes.
        WiFiTask.send(sendCommand.toByteArray(), object : WiFiTask.IAPSend {
            override fun sendSuccess(bytes: ByteArray) {
                LoggerUtil.i("AP send success:$sendCommand")
            }

            override fun sendFailed(bytes: ByteArray) {
                LoggerUtil.e("AP send failed")
                callback.replyFailed(null, AbsReplyCommand.ReplyCode.TIMEOUT)
            }
        })
        WiFiTask.receive(object : WiFiTask.IAPReceiver {
            override fun replySuccess(byteArray: ByteArray) {
                // An empty reply is handled like no reply, which gives TIMEOUT.
                if (byteArray.isNotEmpty()) {
                    val replyCommand = initReplyCommand(sendCommand, byteArray)
                    LoggerUtil.i("AP reply success:$replyCommand")
                    val replyCode = replyCommand.isValidReply(sendCommand)
                    if (replyCode === AbsReplyCommand.ReplyCode.SUCCESS) {
                        callback.replySuccess(replyCommand)
                    } else {
                        // The invalid reply is still passed along, so the caller can inspect it
                        // with its code.
                        callback.replyFailed(replyCommand, replyCode)
                    }
                } else {
                    replyFailed()
                }
            }

            override fun replyFailed() {
                LoggerUtil.e("AP reply failed:no receive")
                callback.replyFailed(null, AbsReplyCommand.ReplyCode.TIMEOUT)
            }
        })
    }

    open fun sendAT(sendCommand: SC, callback: ModelCallback<SC, RC>) {
        BleHelper.getInstance().write(sendCommand.toByteArray(), object : BleCommListener {
            // Unlike the Wi-Fi path, bytes are parsed here without an empty check.
            override fun onSuccess(byteArray: ByteArray) {
                // 解析蓝牙回复并校验
                val replyCommand = initReplyCommand(sendCommand, byteArray)
                LoggerUtil.i("AT reply success:$replyCommand")
                val replyCode = replyCommand.isValidReply(sendCommand)
                if (replyCode === AbsReplyCommand.ReplyCode.SUCCESS) {
                    callback.replySuccess(replyCommand)
                } else {
                    callback.replyFailed(replyCommand, replyCode)
                }
            }

            override fun onFailed() {
                LoggerUtil.e("AT reply failed:no receive")
                callback.replyFailed(null, AbsReplyCommand.ReplyCode.TIMEOUT)
            }
        })
    }

    /**
     * Builds the typed reply from raw bytes. The sent command is passed so that parsing can depend
     * on it.
     */
    abstract fun initReplyCommand(sendCommand: SC, replyByteArray: ByteArray): RC
}
