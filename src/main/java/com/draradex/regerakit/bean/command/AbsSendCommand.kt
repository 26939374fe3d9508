package com.draradex.regerakit.bean.command

/** A command in the form it is sent. */
abstract class AbsSendCommand {
    abstract fun toByteArray(): ByteArray
}
