package com.draradex.regerakit.bean.command

/** A reply, judged against the command of type SC that asked for it. */
abstract class AbsReplyCommand<SC : AbsSendCommand> {

    enum class ReplyCode {
        SUCCESS, TIMEOUT
    }

    abstract fun isValidReply(sendCommand: SC): ReplyCode
}
