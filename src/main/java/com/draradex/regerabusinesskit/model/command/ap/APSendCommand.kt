package com.draradex.regerabusinesskit.model.command.ap

import com.draradex.regerabusinesskit.model.command.AbsSendCommand
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.util.calculationCheckSum
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToBytes
import com.draradex.regerakit.util.splitStringToArray

/**
 * Frame as hex text: start, length, control code, serial, SN, data field, checksum, end.
 */
class APSendCommand(private val sn: String, val modbusField: SendModbus): AbsSendCommand() {

    /**Start 1字节 协议头，固定为0xA5*/
    private val start = "A5"

    /**Length 2字节 数据域长度*/
    private var dataLength = ""

    /**Control Code 2字节 1枚举 0x4510(请求码)*/
    private var controlCode = "1045"

    /**Serial No. 2字节 1枚举 0x0000(请求号，0~65535 )*/
    private val serialNo = "0000"

    /**Device SN 4字节 0X00000000(设备SN)*/
    private var deviceSN = ""

    /**Frame Type 1字节 02代表AP*/
    private val frameType = "02"

    /**Sensor Type 2字节 固定为0000*/
    private val sensorType = "0000"

    /**Total Working Time 4字节*/
    private val totalWorkingTime = "00000000"

    /**Power on Time 4字节*/
    private val powerOnTime = "00000000"

    /**Offset Time 4字节*/
    private val offsetTime = "00000000"

    /**Checksum 1字节 CheckSum = dataLength~data end*/
    private var checksum = ""

    /**End Code 1字节 协议尾固定为0x15*/
    private val end = "15"

    init {
        // Only goalType 0 gets the framing fields. Length and SN must be set before the checksum,
        // because the checksum covers both.
        if (modbusField.goalType == 0){
            /*计算数据长度*/
            setDataLength()
            /*计算设备SN*/
            setDeviceSN()
            /*计算校验码*/
            setChecksum()
        }
    }

    /**计算数据长度*/
    private fun setDataLength(){
        // Counts data-field bytes as characters/2, written as 2 bytes in reversed order. E.g. 15
        // fixed bytes plus an 8-byte modbus field is 23, so "0017" becomes "1700".
        dataLength = ((getDataField().length / 2).decToHex(false, ByteLengthType.Length2).splitStringToArray().reversed())
            .run {
                val sb = StringBuilder()
                this.forEach {
                    sb.append(it)
                }
                sb.toString()
            }
    }

    /**计算设备SN*/
    private fun setDeviceSN(){
        // A non-numeric SN makes toLong throw. The 4 bytes are stored in reversed order.
        deviceSN = (sn.toLong().decToHex(false, ByteLengthType.Length4).splitStringToArray().reversed())
            .run {
                val sb = StringBuilder()
                this.forEach {
                    sb.append(it)
                }
                sb.toString()
            }
    }

    /**计算校验码*/
    private fun setChecksum(){
        // The checksum covers length through data end. Start and end bytes are excluded.
        checksum = getScopeOfChekSum().calculationCheckSum()
    }

    /**数据域*/
    private fun getDataField(): String{
        return "$frameType$sensorType$totalWorkingTime$powerOnTime$offsetTime$modbusField"
    }

    /**校验位范围数据*/
    private fun getScopeOfChekSum(): String{
        return "$dataLength$controlCode$serialNo$deviceSN${getDataField()}"
    }

    override fun toString(): String {
        // For a non-zero goalType the bare modbus text is sent without the frame.
        return if (modbusField.goalType == 0){
            "$start${getScopeOfChekSum()}$checksum$end"
        }else{
            modbusField.toString()
        }
    }

    override fun toByteArray(): ByteArray {
        // Every part must be even-length hex for this conversion to bytes.
        return this.toString().hexToBytes()
    }
   }
