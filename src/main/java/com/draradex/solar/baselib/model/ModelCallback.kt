package com.draradex.solar.baselib.model

import com.draradex.solar.baselib.model.command.AbsSendCommand

/** What a send of one command gives back. */
interface ModelCallback {
    fun sendSuccess(sendCommand: AbsSendCommand)
    fun sendFailed(sendCommand: AbsSendCommand, errorCode: Int)
    fun replySuccess(bytes: ByteArray)
    fun replyFailed(errorCode: Int)
}
