package com.draradex.regerabusinesskit.model.command.modbus

import com.draradex.regerabusinesskit.model.command.AbsReplyCommand
import com.draradex.regerabusinesskit.model.command.AbsSendCommand

/**
 * 发送结果。
 */
sealed class ModelResult<out S : AbsSendCommand, out R : AbsReplyCommand> {
    /**
     * 发送成功。
     */
    data class SendSuccess<out S : AbsSendCommand, out R : AbsReplyCommand>(
        /** 发送的 Modbus 数据 */
        val sendCommand: S
    ) : ModelResult<S, R>()

    /**
     * 发送失败。
     */
    data class SendError<out S : AbsSendCommand, out R : AbsReplyCommand>(
        /** 发送的 Modbus 数据 */
        val sendCommand: S,
        /** 错误码 */
        val errorCode: Int
    ) : ModelResult<S, R>()

    /**
     * 接收成功。
     */
    data class ReplySuccess<out S : AbsSendCommand, out R : AbsReplyCommand>(
        /** 接收的字节数据 */
        val bytes: ByteArray
    ) : ModelResult<S, R>()

    /**
     * 接收出错。
     */
    data class ReplyError<out S : AbsSendCommand, out R : AbsReplyCommand>(
        /** 错误码 */
        val errorCode: Int
    ) : ModelResult<S, R>()
}
