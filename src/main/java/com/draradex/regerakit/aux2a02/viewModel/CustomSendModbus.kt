/*
 * Builds a Modbus request whose CRC scope differs from the base SendModbus. startAddress and
 * addressSize are split into pieces and rejoined in reverse order, then valueLength and valueField
 * are appended as stored. The result is prefixed with slave address and function code.
 */
package com.draradex.regerakit.aux2a02.viewModel

import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.util.splitStringToArray

class CustomSendModbus(functionCode: String,
                       startAddress: String,
                       endAddress: String,
                       valueField: String = "") : SendModbus(functionCode = functionCode,
        startAddress = startAddress, endAddress = endAddress, valueField = valueField) {

    override val scopeOfCRC: String get() {
        // The same piece reversal is applied to both address fields before they enter the CRC
        // scope.
        val tempStartAddressList = splitStringToArray(startAddress)
        tempStartAddressList.reverse()

        val startSb = StringBuilder()
        tempStartAddressList.forEach {
            startSb.append(it)
        }

        val tempAddressSizeList = splitStringToArray(addressSize)
        tempAddressSizeList.reverse()

        val sizeSb = StringBuilder()
        tempAddressSizeList.forEach {
            sizeSb.append(it)
        }
        val hexStr = startSb.toString() + sizeSb.toString() + valueLength + valueField
        return slaveAddress + functionCode + hexStr

    }
}
