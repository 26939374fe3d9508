/*
 * Binds the base model to the AP send and reply command types, so both send paths work on those
 * types.
 */
package com.draradex.regerabusinesskit.model.test

import com.draradex.regerabusinesskit.model.test.command.APReplyCommand
import com.draradex.regerabusinesskit.model.test.command.APSendCommand

class Model_ : AbsBaseModel_<APSendCommand, APReplyCommand<APSendCommand>>() {

    override fun initReplyCommand(bytes: ByteArray): APReplyCommand<APSendCommand> {
        TODO("Not yet implemented")
    }
}
