/*
 * Fills the process-wide DeviceManager fields for a device session from the caller's values, then
 * starts the given main activity; the fields are written before startActivity, so the new screen
 * sees them from the start.
 */
package com.draradex.regerakit.manager

import android.app.Activity
import android.content.Intent
import com.draradex.regerakit.constant.CommunicationType

/** Opens a regera device's local mode screen, with DeviceManager set as LocalModeHelper does for 840B. */
object RegeraLocalMode {
    @JvmStatic
    fun open(activity: Activity, main: Class<out Activity>, sensor: String, deviceSn: String, type: CommunicationType,
             userId: String, language: String, appName: String) {
        DeviceManager.debugEnable = false
        DeviceManager.language = language
        DeviceManager.deviceSN = deviceSn
        DeviceManager.communicationType = type
        DeviceManager.sensor = sensor
        DeviceManager.userId = userId
        DeviceManager.appName = appName
        activity.startActivity(Intent(activity, main))
    }
}
