/*
 * Process-wide singleton holding device and session settings as mutable properties; JvmName
 * renames the deviceSN and communicationType getters so the explicit getter functions below do not
 * clash.
 */
package com.draradex.regerakit.manager

import com.draradex.regerakit.constant.CommunicationType

object DeviceManager {

    var debugEnable: Boolean = true

    var language = "en"

    @get:JvmName("deviceSNValue")
    var deviceSN = ""

    @get:JvmName("communicationTypeValue")
    var communicationType = CommunicationType.Unknow

    var sensor = ""

    var collectorModel = ""

    var appName = ""

    var userId: String = ""

    var country: String = ""


    /** Getter-style reads used by the kit's Kotlin code. */
    fun getDeviceSN(): String = deviceSN

    fun getCommunicationType(): CommunicationType = communicationType
}
