/*
 * Base for Modbus frames. Subclasses define scopeOfCRC, setCRC stores calculationCRC16 of that
 * scope, and toString appends crc to it.
 */
package com.draradex.regerabusinesskit.model.command.modbus

import com.draradex.regerakit.util.calculationCRC16

abstract class AbsModbus {
    open var slaveAddress = ""
    open var functionCode = ""
    abstract val scopeOfCRC: String
    var crc: String = ""

    open fun setCRC() {
        crc = calculationCRC16(scopeOfCRC)
    }

    override fun toString(): String {
        return scopeOfCRC + crc
    }
}
