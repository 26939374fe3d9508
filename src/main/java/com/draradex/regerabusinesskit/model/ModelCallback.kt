package com.draradex.regerabusinesskit.model

import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerakit.constant.ReplyFailedCode

/** One outcome per command sent by BaseModel. */
interface ModelCallback {
    fun replySuccess(replyModbus: ReplyModbus)

    /** replyModbus is null when nothing came back. */
    fun replyFailed(replyModbus: ReplyModbus?, replyFailedCode: ReplyFailedCode)
}
