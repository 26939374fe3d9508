/*
 * Holds a title in three languages; txt picks Chinese or German by DeviceManager.language,
 * otherwise English.
 */
package com.draradex.regerakit.entity.item

import com.draradex.regerakit.manager.DeviceManager
import java.io.Serializable

data class ExtensionTitle(var zh: String,var en: String,var de: String): Serializable{
    val txt: String
    get() {
        return when (DeviceManager.language) {
            "zh" -> zh
            "de" -> de
            else -> en
        }
    }
}
