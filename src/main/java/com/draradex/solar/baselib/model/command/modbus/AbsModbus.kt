/*
 * Base for Modbus frames. Subclasses define the CRC scope, setCRC stores its CRC16, and toString
 * appends the CRC in uppercase.
 */
package com.draradex.solar.baselib.model.command.modbus

import com.draradex.solar.baselib.util.ConversionUtil
import java.util.Locale

abstract class AbsModbus{
    open var slaveAddress:String = ""
    open var functionCode: String = ""
    var crc: String = ""

    open fun setCRC(){
        crc = ConversionUtil.calculationCRC16Modbus(getScopeOfCRC())
    }

    abstract fun getScopeOfCRC(): String

    /**
     * crc stays empty until setCRC runs, so toString leaves it out before then.
     */
    override fun toString(): String = "${getScopeOfCRC()}${crc}".uppercase(Locale.getDefault())
}
