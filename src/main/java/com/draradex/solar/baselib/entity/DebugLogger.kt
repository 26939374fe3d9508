/*
 * Keeps sent and received Modbus commands in two parallel lists and formats them as a text log.
 * Each send is paired with the reply at the same index. For read replies, each register address
 * gets the matching value slice.
 */
package com.draradex.solar.baselib.entity

import com.draradex.solar.baselib.constant.ByteLength
import com.draradex.solar.baselib.model.command.modbus.ReplyModbus
import com.draradex.solar.baselib.model.command.modbus.SendModbus
import com.draradex.solar.baselib.util.ConversionUtil

object DebugLogger {
    val sends = arrayListOf<SendModbus>()
    val replys = arrayListOf<ReplyModbus>()
    fun getFullLogger():String{
        // Pairing by index needs equal counts, so any mismatch returns only a marker.
        if (sends.size != replys.size){
            return "------ERROR------"
        }
        val builder = StringBuilder()
        sends.forEachIndexed { index, sendModbus ->
            builder.append("send:$sendModbus")
                .append("\n")
            val replyModbus = replys[index]
            builder.append("reply:$replyModbus")
            //只是读命令的话，要把寄存器与值对应打印出来
            if (replyModbus.isRead()){
                builder.append("\n\n")
                // Register numbers count up from the send's start address, so start 0x0010 with
                // size 2 lists 0010 then 0011.
                val start = ConversionUtil.hexToDec(sendModbus.startAddress,false, ByteLength.BYTES_2)
                val size = ConversionUtil.hexToDec(sendModbus.addressSize,false, ByteLength.BYTES_2).toInt()

                //截取每个寄存器
                val registerValues = ConversionUtil.splitStringToArray(replyModbus.valueField, 4)
                for (i in 0 until size){
                    val register = start+i
                    val registerHex = ConversionUtil.decToHex(register,false,ByteLength.BYTES_2)

                    builder.append("register:$registerHex")
                        .append("\t\t")
                        .append("value:${registerValues[i]}")
                        .append("\n")

                }
            }
            builder.append("--------------------\n")
        }
        return builder.toString()
    }
}
