/*
 * Reply command type, parameterised by the send command it answers.
 */
package com.draradex.regerabusinesskit.model.test.command

class APReplyCommand<SC : AbsSendCommand>(bytes: ByteArray) : AbsReplyCommand<SC>() {

    override fun isValidReply(sendCommand: SC): ReplyCode {
        TODO("Not yet implemented")
    }
}
