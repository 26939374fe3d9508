package com.draradex.solar.baselib.model.command

/** A command as the bytes that are sent. */
abstract class AbsSendCommand {
    abstract fun toByteArray(): ByteArray
}
