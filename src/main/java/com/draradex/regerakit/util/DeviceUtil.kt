/*
 * Standalone helpers with no shared state: Build facts, the connected Wi-Fi name, a jump to the
 * Wi-Fi settings, and an asset file read whole as text.
 */
package com.draradex.regerakit.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

fun phoneBrand(): String = Build.BRAND ?: ""

fun phoneModel(): String = Build.MODEL ?: ""

fun systemVersion(): String = Build.VERSION.RELEASE ?: ""

/** SSID of the connected Wi-Fi without its quotes, "" when there is none. */
@Suppress("DEPRECATION")
fun getConnectWifiSsid(context: Context): String {
    // as? gives null instead of throwing when the service is absent, and every null along the
    // chain ends in "".
    val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    val ssid = manager?.connectionInfo?.ssid ?: return ""
    if (ssid == WifiManager.UNKNOWN_SSID) return ""
    return ssid.removeSurrounding("\"")
}

/** Opens the system Wi-Fi settings. */
fun intentToWifi(activity: Activity) {
    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}

/**
 * use closes the reader even if readText throws.
 */
fun Context.readAssetsTxtFile(fileName: String): String =
    assets.open(fileName).bufferedReader().use { it.readText() }
