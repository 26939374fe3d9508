/*
 * Abstract holder of Modbus frame fields as strings; address and function code are overridable.
 */
package com.draradex.regerabusinesskit.model.test.command.modbus

abstract class BaseModbus {
    open var slaveAddress: String = ""      //设备地址

    open var functionCode: String = ""      //功能码

    var crc: String = ""    //校验码
}
