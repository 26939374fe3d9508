/*
 * Turns BLE write and notify events for one send command into ModelCallback calls and logs each
 * one. A null or empty notification counts as a reply timeout.
 */
package com.draradex.solar.baselib.model

import com.draradex.localmodelibraryble.listener.BleCommListener
import com.draradex.solar.baselib.Logger
import com.draradex.solar.baselib.model.command.AbsSendCommand

internal class SendByBleListener(private val sendCommand: AbsSendCommand,
                                 private val callback: ModelCallback?): BleCommListener{
    /**
     * 发送成功
     * @param bytes 发送内容
     */
    override fun onWriteSuccess(bytes: ByteArray?) {
        Logger.i("send success by AT:$sendCommand")
        // callback is nullable; without one, events are only logged.
        callback?.sendSuccess(sendCommand)
    }
    /**
     * 发送失败
     * @param erroCode 错误码
     */
    override fun onWriteFailed(erroCode: Int) {
        Logger.e("send failed by AT:$sendCommand")
        callback?.sendFailed(sendCommand, 0)
    }
    /**
     * 接收成功
     * @param bytes 接收内容
     */
    override fun onNotifySuccess(bytes: ByteArray?) {
        bytes.apply {
            // A null or zero-length notification goes to onNotifyTimeout, so the callback gets
            // replyFailed(0) instead of replySuccess.
            if(this == null || size == 0){
                onNotifyTimeout()
            }else{
                // The reply bytes are logged as text decoded with the platform default charset.
                Logger.i("reply success by AT:${String(this)}")
                callback?.replySuccess(this)
            }
        }
    }
    /**
     * 接收失败
     */
    override fun onNotifyTimeout() {
        Logger.e("reply failed by AT:no receive")
        callback?.replyFailed(0)
    }

}
