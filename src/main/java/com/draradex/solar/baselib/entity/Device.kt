/*
 * Holds shared session state: device serial, communication mode, parameter password, debug flag
 * and language.
 */
package com.draradex.solar.baselib.entity

import com.draradex.solar.baselib.constant.CommunicationMode

object Device {

    var sn:String  = ""
    var communicationMode = CommunicationMode.UNKNOWN//通信模式
    var paramsPassword =""
    var debugEnable = false
    var language = "en"
}
