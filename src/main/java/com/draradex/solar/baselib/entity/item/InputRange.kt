package com.draradex.solar.baselib.entity.item

import com.squareup.moshi.JsonClass

/**
 * Bounds are kept as parsed, with no check on their order.
 */
@JsonClass(generateAdapter = true)
data class InputRange(
    var max: Double,
    var min: Double
)
