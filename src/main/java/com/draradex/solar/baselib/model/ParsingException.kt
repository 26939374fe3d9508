/*
 * Sealed failures for reading reply fields: no reply (with an error code), a missing field, or an
 * abnormal reply message.
 */
package com.draradex.solar.baselib.model

/*
* 获取字段的异常类
* */
sealed class ParsingException: Throwable() {
    data class NoReplyException(val errorCode: Int): ParsingException()
    data class NoFieldException(val fieldName: String): ParsingException()
    data class AbnormalReplyException(val errorMessage: String):ParsingException()
}
