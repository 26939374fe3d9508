package com.draradex.solar.baselib.util

import com.draradex.localmodelibrary2.util.HexConversionUtil
import com.draradex.solar.baselib.constant.ByteLength

/** Hex conversions of the local-control framework. */
object ConversionUtil {

    /** Hex of [length] bytes to a number, two's complement when [isSigned]. */
    fun hexToDec(hex: String, isSigned: Boolean, length: ByteLength): Long {
        val value = java.lang.Long.parseLong(hex, 16)
        val bits = length.size * 8
        return if (isSigned && value >= (1L shl (bits - 1))) value - (1L shl bits) else value
    }

    /** A number to hex of [length] bytes (two characters a byte). */
    fun decToHex(value: Long, isSigned: Boolean, length: ByteLength): String {
        val digits = length.size * 2
        val masked = value and ((1L shl (length.size * 8)) - 1)
        return String.format("%0${digits}X", masked)
    }

    fun splitStringToArray(text: String, len: Int = 2): List<String> = text.chunked(len)

    fun calculationCheckSum(hex: String): String = HexConversionUtil.getChecksum(hex)

    fun hexToBytes(hex: String): ByteArray = HexConversionUtil.hexToBytes(hex)

    /** Modbus CRC16, low byte first as it is sent. */
    fun calculationCRC16Modbus(hex: String): String =
        HexConversionUtil.reverseHex(HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(hex)))
}
