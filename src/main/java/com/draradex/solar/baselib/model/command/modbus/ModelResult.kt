/*
 * Sealed outcome of one exchange, typed by its send and reply command, covering send success or
 * error and reply success or error.
 */
package com.draradex.solar.baselib.model.command.modbus

import com.draradex.solar.baselib.model.command.AbsReplyCommand
import com.draradex.solar.baselib.model.command.AbsSendCommand

sealed class ModelResult<S : AbsSendCommand, R: AbsReplyCommand> {
    //发送成功
    data class SendSuccess<S : AbsSendCommand, R: AbsReplyCommand> (val sendCommand: S): ModelResult<S,R>()
    //发送失败
    data class SendError<S : AbsSendCommand, R: AbsReplyCommand>  (val sendCommand: S, val errorCode: Int): ModelResult<S,R>()
    //接收成功
    data class ReplySuccess<S : AbsSendCommand, R: AbsReplyCommand> (val bytes:ByteArray): ModelResult<S,R>()
    //接收失败
    data class ReplyError<S : AbsSendCommand, R: AbsReplyCommand>  (val errorCode: Int): ModelResult<S,R>()

}
