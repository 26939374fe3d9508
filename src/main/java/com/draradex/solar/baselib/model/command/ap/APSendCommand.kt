/*
 * Builds an AP frame as a hex string around a Modbus payload: header A5, then little-endian data
 * length, control code, serial number, little-endian device SN, the data field, a checksum and
 * trailer 15. The init block sets length, SN and checksum in that order, because the checksum
 * covers the first two. toByteArray converts the finished hex text into bytes.
 */
package com.draradex.solar.baselib.model.command.ap

import com.draradex.solar.baselib.constant.ByteLength
import com.draradex.solar.baselib.model.command.AbsSendCommand
import com.draradex.solar.baselib.model.command.modbus.SendModbus
import com.draradex.solar.baselib.util.ConversionUtil

/**
 * 指令 SN码
 *  ap指令
 * */
class APSendCommand(private val sn: String, val modbusField: SendModbus): AbsSendCommand(){
    //帧头
    private val start = "A5"
    //数据长度
    private var dataLength: String = ""
    //控制码
    private var controlCode = "1045"
    //帧序号
    private val serialNo = "0000"
    //SN码
    private var deviceSN = ""
    //帧类型
    private val frameType = "02"
    //传感类型
    private val sensorType = "0000"
    //投递时间
    private val deliveryTime = "00000000"
    //开机时间
    private val powerOnTime = "00000000"
    //无线唤醒时间
    private val offsetTime = "00000000"
    //校验和
    private var checksum: String = ""
    //帧尾
    private val end = "15"

    /**
     * Length is the data field's byte count (hex characters / 2). It is written as 2 bytes with
     * the byte order reversed. For example, if decToHex yields 0014, the stored text is 1400. The
     * fixed fields alone make 15 bytes.
     */
    private fun setDataLength(){
        dataLength = ConversionUtil.splitStringToArray(
            ConversionUtil.decToHex((getDataField().length / 2).toLong(), false, ByteLength.BYTES_2)
        ).reversed().let { list ->
            StringBuilder().apply {
                list.forEach { string ->
                    append(string)
                }
            }
        }.toString()
    }

    /**
     * sn must parse as a decimal Long, or construction throws NumberFormatException. It is written
     * as 4 bytes in reversed byte order.
     */
    private fun setDeviceSN(){
        deviceSN = ConversionUtil.splitStringToArray(
            ConversionUtil.decToHex(sn.toLong(), false, ByteLength.BYTES_4)
        ).reversed().let { list ->
            StringBuilder().apply {
                list.forEach { string ->
                    append(string)
                }
            }
        }.toString()
    }

    /**
     * This must run after setDataLength and setDeviceSN, because the checksum scope includes both
     * values.
     */
    private fun setChecksum(){
        checksum = ConversionUtil.calculationCheckSum(getScopeOfCheckSum())
    }

    private fun getDataField(): String{
        return "$frameType$sensorType$deliveryTime$powerOnTime$offsetTime${modbusField}"
    }

    /**
     * The checksum scope excludes the A5 header, the checksum itself and the 15 trailer.
     */
    private fun getScopeOfCheckSum(): String{
        return "$dataLength$controlCode$serialNo$deviceSN${getDataField()}"
    }

    init {
        setDataLength()
        setDeviceSN()
        setChecksum()
    }

    override fun toString(): String {
        return "${start}${getScopeOfCheckSum()}${checksum}${end}"
    }

    override fun toByteArray(): ByteArray = ConversionUtil.hexToBytes(toString())

}
