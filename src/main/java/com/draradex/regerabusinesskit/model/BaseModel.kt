/*
 * Routes a Modbus request to the Wi-Fi or Bluetooth transport chosen by DeviceManager and wraps it
 * in an AP or AT frame. It then parses the first reply into the matching reply type and checks it
 * against the request. sendCommand picks the path. sendAPCommand and sendATCommand log the frame,
 * arm the shared awaitingReply flag, write it and register the reply handlers. isValidReply
 * decides between success and an Abnormal failure, and empty, null or missing replies are reported
 * as Timeout.
 */
package com.draradex.regerabusinesskit.model

import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.localmodelibraryble.listener.BleCommListener
import com.draradex.regerabusinesskit.model.command.ap.APReplyCommand
import com.draradex.regerabusinesskit.model.command.ap.APSendCommand
import com.draradex.regerabusinesskit.model.command.at.ATReplyCommand
import com.draradex.regerabusinesskit.model.command.at.ATSendCommand
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.communication.WiFiTask
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.constant.FunctionCodeType
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.bytesToHex
import com.draradex.regerakit.util.LoggerUtil

/**
 * Sends a SendModbus over the current transport and delivers one outcome per send to the callback.
 * The awaitingReply flag decides which callback is the first one.
 */
open class BaseModel{

    /**
     * Shared by both transports. It is set true just before each write and cleared by whichever
     * reply or timeout handler runs first, so any later handler for that send returns without
     * calling the callback.
     */
    private var awaitingReply = false

    open fun sendCommand(modbus: SendModbus, callback: ModelCallback) {
        // Any type other than Wifi or Bluetooth falls into the empty branch, so the callback is
        // never invoked.
        when(DeviceManager.getCommunicationType()){
            CommunicationType.Wifi -> sendAPCommand(
                apProtocolOfSend(modbus),
                callback
            )

            CommunicationType.Bluetooth -> sendATCommand(
                atProtocolOfSend(modbus),
                callback
            )

            else -> {}
        }
    }

    /**AP*/
    private fun apProtocolOfSend(modbus: SendModbus) = APSendCommand(DeviceManager.getDeviceSN(), modbus)

    private fun apProtocolOfReply(modbus: SendModbus, bytes: ByteArray): APReplyCommand{
        // Characters 2 to 3 of the request's hex text are its second byte, read here as the
        // function code. For example, a request beginning "0103" gives "03" and counts as a read.
        // Text shorter than four characters would make subSequence throw.
        val isReadFunction = modbus.toString().subSequence(2, 4).let {
            it.startsWith("03") || it.startsWith("04")
        }
        return APReplyCommand(bytes, isReadFunction)
    }

    /**AT*/
    private fun atProtocolOfSend(modbus: SendModbus) = ATSendCommand(modbus)

    private fun atProtocolOfReply(modbus: SendModbus, bytes: ByteArray): ATReplyCommand{
        // Only the Read03 and Read04 values count as reads, and ATReplyCommand receives that flag
        // when it parses the bytes.
        val isReadFunction = when(modbus.functionCode){
            FunctionCodeType.Read03.value -> true
            FunctionCodeType.Read04.value -> true
            else -> false
        }
        return ATReplyCommand(bytes, isReadFunction)
    }

    /**发送*/
    private fun sendAPCommand(apCommand: APSendCommand, callback: ModelCallback){
        WiFiTask.connect(null)
        LoggerUtil.e("AP send:$apCommand")
        // Armed before the write, so a reply that arrives at once is not dropped by the guard in
        // the receive handlers.
        awaitingReply = true
        WiFiTask.send(apCommand.toByteArray(), object : WiFiTask.IAPSend {
            // Write outcomes are ignored; the caller hears only from the receive handlers below.
            override fun sendSuccess(bytes: ByteArray) {
            }

            override fun sendFailed(bytes: ByteArray) {
            }
        })
        WiFiTask.receive(object : WiFiTask.IAPReceiver {
            override fun replySuccess(bytes: ByteArray) {
                if(!awaitingReply){
                    return
                }
                awaitingReply = false
                // A reply with no bytes is reported as Timeout and is not parsed.
                if(bytes.isNotEmpty()){
                    LoggerUtil.e("AP reply success:${bytes.bytesToHex()}")
                    val apReply = apProtocolOfReply(apCommand.modbusField, bytes)
                    // A mismatched reply still reaches the callback, carrying the parsed field and
                    // the Abnormal code.
                    if(isValidReply(apCommand.modbusField, apReply.modbusField)){
                        callback.replySuccess(apReply.modbusField)
                    }else{
                        callback.replyFailed(
                            apReply.modbusField,
                            ReplyFailedCode.Abnormal
                        ) }
                }else{
                    callback.replyFailed(null, ReplyFailedCode.Timeout)
                }
            }

            override fun replyFailed() {
                if(!awaitingReply){
                    return
                }
                awaitingReply = false
                LoggerUtil.e("AP reply failed:no receive")
                callback.replyFailed(null, ReplyFailedCode.Timeout)
            }
        })
    }

    private fun sendATCommand(atCommand: ATSendCommand, callback: ModelCallback){
        LoggerUtil.e("AT send:$atCommand")
        awaitingReply = true
        BleHelper.getInstance().write(atCommand.toByteArray(), object :
            BleCommListener {
            override fun onWriteFailed(coding: Int) {
            }

            override fun onWriteSuccess(byteArray: ByteArray?) {
            }

            override fun onNotifySuccess(byteArray: ByteArray?) {
                if(!awaitingReply){
                    return
                }
                awaitingReply = false
                // A null or empty notification counts as Timeout, the same outcome as
                // onNotifyTimeout.
                if (byteArray != null && byteArray.isNotEmpty()){
                    // Unlike the AP path, the raw notification is logged as UTF-8 text, not hex.
                    LoggerUtil.e("AT reply success:${byteArray.toString(charset("UTF-8"))}")
                    val atReply = atProtocolOfReply(atCommand.modbusField, byteArray)
                    if(isValidReply(atCommand.modbusField, atReply.modbusField)){
                        callback.replySuccess(atReply.modbusField)
                    }else{
                        callback.replyFailed(
                            atReply.modbusField,
                            ReplyFailedCode.Abnormal
                        )
                    }
                }else{
                    callback.replyFailed(null, ReplyFailedCode.Timeout)
                }
            }

            override fun onNotifyTimeout() {
                if(!awaitingReply){
                    return
                }
                awaitingReply = false
                LoggerUtil.e("AT reply failed:no receive")
                callback.replyFailed(null, ReplyFailedCode.Timeout)
            }

        })
    }

    /**检验*//*是否是请求对应的响应*/
    protected open fun isValidReply(request: SendModbus, reply: ReplyModbus): Boolean{
        // Request and reply match only if their combined slave address and function code compare
        // equal. Whatever isRead says, the value returned below equals this comparison.
        val sameSlaveAndFunction = request.slaveAddress+request.functionCode == reply.slaveAddress+reply.functionCode
        return if(sameSlaveAndFunction){
            if(reply.isRead){
                true
            }else{
                sameSlaveAndFunction
            }
        }else{
            sameSlaveAndFunction
        }
    }
}
