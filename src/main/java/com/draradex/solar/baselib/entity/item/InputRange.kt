/*
 * Pairs a max and min double; Moshi generates its JSON adapter.
 */
package com.draradex.solar.baselib.entity.item

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InputRange(
    var max: Double,
    var min: Double
) : Serializable
