package com.draradex.solar.baselib.model.command.modbus

/**
 * A Modbus RTU request: read (03/04: start, size) or write (10: start, size, byte count, values;
 * 06: start, value).
 */
class SendModbus(
    override var slaveAddress: String = "01",
    override var functionCode: String = "03",
    val startAddress: String,
    val addressSize: String = "0001",
    val valueField: String = ""
) : AbsModbus() {

    init {
        setCRC()
    }

    override fun getScopeOfCRC(): String = when (functionCode) {
        "06" -> "$slaveAddress$functionCode$startAddress$valueField"
        "10" -> "$slaveAddress$functionCode$startAddress$addressSize" +
                String.format("%02X", valueField.length / 2) + valueField
        else -> "$slaveAddress$functionCode$startAddress$addressSize"
    }
}
