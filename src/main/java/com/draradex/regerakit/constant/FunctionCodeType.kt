package com.draradex.regerakit.constant

/** Modbus function codes, value as two hex characters. */
enum class FunctionCodeType(val value: String) {
    Read03("03"), Read04("04"), Write06("06"), Write10("10")
}
