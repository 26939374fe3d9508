/*
 * Static helpers around the Wi-Fi service and system settings screens: checking and enabling
 * Wi-Fi, reading the current connection and its SSID, and opening the Wi-Fi settings or this app's
 * details page. Each Wi-Fi lookup goes through the application context and returns false, null or
 * nothing when the service is unavailable.
 */
package com.draradex.sensor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.List;

public class NetworkUtil {

    public static boolean checkWifi(Context context) {
        // Looks the service up on the application context, so the manager does not keep a
        // reference to an Activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return false;
        // Reports whether the Wi-Fi radio is on, not whether a network is joined.
        return wifiManager.isWifiEnabled();
    }

    public static void openWifi(Context context) {
        WifiManager wifiManger = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManger == null) return;
        wifiManger.setWifiEnabled(true);
    }

    public static WifiInfo getCurrentWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    /**
     * Finds the SSID by matching the current connection's network id against the configured
     * networks; it returns null when the list is empty or no id matches. Configured SSIDs are
     * usually stored in double quotes, e.g. "\"Home\"".
     */
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {

            WifiInfo wiFiInfo = wifiManager.getConnectionInfo();

            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (!TextUtil.isEmpty(configuredNetworks)) {
                int currentWiFiId = wiFiInfo.getNetworkId();

                for (WifiConfiguration configuration : configuredNetworks) {
                    if (configuration.networkId == currentWiFiId) {
                        return configuration.SSID;
                    }
                }
            }
        }
        return null;
    }

    public static void setUpWifi(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Callers pass an Activity, since the intent is started without FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    public static void openApplicationSettings(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:<name>" URI makes the settings screen open this app's own details page.
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
}
