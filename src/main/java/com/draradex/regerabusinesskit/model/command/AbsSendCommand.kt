package com.draradex.regerabusinesskit.model.command

/** A command in the form it is sent. */
abstract class AbsSendCommand {
    abstract fun toByteArray(): ByteArray
}
