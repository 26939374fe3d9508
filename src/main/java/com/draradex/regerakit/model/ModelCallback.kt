/*
 * Success carries the typed reply; failure always carries a reply code but may have no reply, so
 * replyFailed takes it as nullable.
 */
package com.draradex.regerakit.model

import com.draradex.regerakit.bean.command.AbsReplyCommand
import com.draradex.regerakit.bean.command.AbsSendCommand

/** One outcome per command sent by AbsModel. */
interface ModelCallback<SC : AbsSendCommand, RC : AbsReplyCommand<SC>> {
    fun replySuccess(replyCommand: RC)

    fun replyFailed(replyCommand: RC?, replyCode: AbsReplyCommand.ReplyCode)
}
