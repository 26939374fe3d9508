/*
 * Failure types for reply handling: a sealed Throwable with a no-reply case holding a code, and an
 * abnormal case holding a code and message.
 */
package com.draradex.regerabusinesskit.model

import com.draradex.regerakit.constant.ReplyFailedCode

sealed class ParsingException: Throwable() {

    /**无返回*/
    data class NoReplyException(val errorCode: ReplyFailedCode): ParsingException()

    /**返回各类异常*/
    data class AbnormalReplyException(val errorCode: ReplyFailedCode, override val message: String?): ParsingException()
}
