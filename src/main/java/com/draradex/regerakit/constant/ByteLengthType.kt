package com.draradex.regerakit.constant

/** Width of a value in bytes. */
enum class ByteLengthType(val bytes: Int) {
    Length1(1), Length2(2), Length4(4)
}
