/*
 * Pairs an integer key with its localized display title.
 */
package com.draradex.regerakit.entity.item

import java.io.Serializable

data class ExtensionItemOption(var key: Int, val value: ExtensionTitle): Serializable
