package com.draradex.rxnetaction.wifi;

/**
 * Security of a Wi-Fi network. Parcels carry the ordinal: append new types at the end.
 */
public enum WiFiSecureType {
    OPEN, WEP, WPA, WPA2
}
