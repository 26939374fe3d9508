package com.draradex.regerakit.manager

import com.draradex.regerakit.constant.CommunicationType

/**
 * Process-wide mutable state; every field starts from the default shown.
 */
object DeviceManager {

    var debugEnable: Boolean = true

    var language = "en"

    var deviceSN = ""

    var communicationType = CommunicationType.Unknow

    var sensor = ""

    var collectorModel = ""

    var appName = ""

    var userId: String = ""

    var country: String = ""


}
