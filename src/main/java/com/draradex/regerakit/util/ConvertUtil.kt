package com.draradex.regerakit.util

import com.draradex.regerakit.constant.ByteLengthType

/*
 * Hex, binary and checksum conversions, called as plain functions. The extension forms are in
 * ConvertExt.kt.
 *
 * The Boolean named isLowToHigh picks the value range: true reads the value unsigned (0 up to the
 * highest value), false reads it as a two's-complement signed value of the given length.
 */

/** "FFFF" with Length2 gives 65535 when isLowToHigh is true, -1 when false. Empty text gives 0. */
fun hexToDec(hex: String, isLowToHigh: Boolean, length: ByteLengthType): Long {
    if (hex.isEmpty()) return 0
    val value = java.lang.Long.parseUnsignedLong(hex, 16)
    if (isLowToHigh) return value
    val bits = length.bytes * 8
    val masked = value and ((1L shl bits) - 1)
    return if (masked and (1L shl (bits - 1)) != 0L) masked - (1L shl bits) else masked
}

/** Upper-case hex of length*2 characters; negative values are written in two's complement. */
fun decToHex(value: Long, isLowToHigh: Boolean, length: ByteLengthType): String {
    val bits = length.bytes * 8
    val masked = if (bits >= 64) value else value and ((1L shl bits) - 1)
    return java.lang.Long.toHexString(masked).uppercase().padStart(length.bytes * 2, '0')
}

fun decToHex(value: Int, isLowToHigh: Boolean, length: ByteLengthType): String =
    decToHex(value.toLong(), isLowToHigh, length)

/** Binary text of at least length*8 digits, the most significant bit first. */
fun hexToBinary(hex: String, isLowToHigh: Boolean, length: ByteLengthType): String {
    val value = if (hex.isEmpty()) 0L else java.lang.Long.parseUnsignedLong(hex, 16)
    return java.lang.Long.toBinaryString(value).padStart(maxOf(length.bytes * 8, hex.length * 4), '0')
}

/** Upper-case hex of at least length*2 characters. */
fun binaryToHex(binary: String, isLowToHigh: Boolean, length: ByteLengthType): String {
    val value = if (binary.isEmpty()) 0L else java.lang.Long.parseUnsignedLong(binary, 2)
    return java.lang.Long.toHexString(value).uppercase().padStart(length.bytes * 2, '0')
}

/** Bit 0 is the last (least significant) digit of the binary text. */
fun isBitValueTrue(binary: String, index: Int): Boolean {
    val position = binary.length - 1 - index
    return position in binary.indices && binary[position] == '1'
}

/** "00010002" with size 4 gives ["0001", "0002"]; a shorter last piece is kept. */
fun splitStringToArray(text: String, size: Int = 2): Array<String> = text.chunked(size).toTypedArray()

/** Each byte of the hex is one character; NUL bytes are dropped. */
fun hexToASCII(hex: String): String {
    val builder = StringBuilder()
    splitStringToArray(hex).forEach {
        val code = it.toInt(16)
        if (code != 0) builder.append(code.toChar())
    }
    return builder.toString()
}

/** CRC16/Modbus of the hex bytes, low byte first, e.g. "010300000001" gives "840A". */
fun calculationCRC16(hex: String): String {
    var crc = 0xFFFF
    splitStringToArray(hex).forEach {
        crc = crc xor it.toInt(16)
        repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
    }
    return String.format("%02X%02X", crc and 0xFF, crc ushr 8)
}
