/*
 * The transport a device is reached over; RegeraLocalMode.open stores it in DeviceManager.
 */
package com.draradex.regerakit.constant

enum class CommunicationType {
    Unknow, Wifi, Bluetooth
}
