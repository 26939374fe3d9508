/*
 * Reports whether the runtime permissions needed for Bluetooth scanning and connecting and for
 * location-based Wi-Fi work are granted, picking which permission to check from the device's API
 * level. Every check funnels into checkSelfPermission, which treats devices below API 23 and empty
 * permission names as granted, since runtime permissions start at that level.
 */
package com.draradex.configlib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

public class AppUtil {

    /**
     * A null context yields false only on API 23 and above; on older devices or with an empty
     * permission it still returns true.
     */
    public static boolean checkSelfPermission(Context client, String permission){
        if(checkDeviceIsAndroid6() && !TextUtils.isEmpty(permission)){
            if (client == null) {
                return false;
            } else {
                if (ActivityCompat.checkSelfPermission(client, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * From API 31 scanning needs BLUETOOTH_SCAN; below that it is gated by fine location.
     */
    public static boolean checkBluetoothScanPermission(Context client){
        if(checkDeviceIsAndroid12()) {
            return checkSelfPermission(client, Manifest.permission.BLUETOOTH_SCAN);
        } else {
            return checkSelfPermission(client, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * BLUETOOTH_CONNECT exists only from API 31, so earlier devices report true.
     */
    public static boolean checkBluetoothConnectPermission(Context client){
        if(checkDeviceIsAndroid12()){
            return checkSelfPermission(client, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            return true;
        }
    }

    public static boolean checkBluetoothPermission(Context client){
        return checkBluetoothScanPermission(client) && checkBluetoothConnectPermission(client);
    }

    /**
     * From API 33 both fine location and NEARBY_WIFI_DEVICES must be granted.
     */
    public static boolean checkBluetoothLocationPermission(Context client) {
        if (checkDeviceIsAndroid13()) {
            return checkSelfPermission(client, Manifest.permission.ACCESS_FINE_LOCATION) && checkSelfPermission(client, Manifest.permission.NEARBY_WIFI_DEVICES);
        } else {
            return checkSelfPermission(client, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public static boolean checkLocationPermission(Context client){
        return checkSelfPermission(client, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * S is API 31, TIRAMISU below is API 33, and M is API 23.
     */
    public static boolean checkDeviceIsAndroid12(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean checkDeviceIsAndroid13(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean checkDeviceIsAndroid6(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
