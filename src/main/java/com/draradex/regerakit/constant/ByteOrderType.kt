package com.draradex.regerakit.constant

/**
 * Order of the 16-bit registers of a value as the device sends them. HighToLow16: the high
 * register first (as read). LowToHigh16: the low register first, so the registers are reversed.
 */
enum class ByteOrderType {
    HighToLow16, LowToHigh16
}
