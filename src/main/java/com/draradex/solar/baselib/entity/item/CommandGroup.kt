/*
 * Hex start and end addresses that Classification expands into inclusive register keys.
 */
package com.draradex.solar.baselib.entity.item

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommandGroup(
    val startAddress: String,
    val endAddress: String
) : Serializable
