/*
 * The two reasons a reply can fail: timeout or an abnormal reply.
 */
package com.draradex.regerakit.constant

enum class ReplyFailedCode {
    Timeout, Abnormal
}
