/*
 * Holds Modbus frame fields as strings, which subclasses may override.
 */
package com.draradex.regerabusinesskit.model.test.command

open class ModbusCommand {
    open var slaveAddress: String = "01" //设备地址

    open var functionCode: String = "" //功能码

    var crc: String = ""    //校验码
}
