/*
 * Pairs an integer key with a Title; Moshi generates its JSON adapter.
 */
package com.draradex.solar.baselib.entity.item

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OptionRange(
    var key: Int,
    var value: Title
) : Serializable
