/*
 * Holds a Chinese and an English title and picks the Chinese one only when Device.language equals
 * "zh".
 */
package com.draradex.solar.baselib.entity.item

import com.draradex.solar.baselib.entity.Device
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Title(var zh: String = "",
                 var en: String = "") : Serializable {
    val txt: String
        get() = if (Device.language == "zh") {
            zh
        } else {
            en
        }
}
