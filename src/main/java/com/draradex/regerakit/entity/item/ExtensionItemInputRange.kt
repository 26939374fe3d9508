/*
 * Holds a numeric lower and upper bound for an input value.
 */
package com.draradex.regerakit.entity.item

import java.io.Serializable

data class ExtensionItemInputRange(var min: Double, var max: Double): Serializable {}
