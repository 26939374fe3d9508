/*
 * Pairs a supplicant state with an optional WifiInfo to describe a connection change. The
 * constructor sets only the state, so wifiInfo stays null until setWifiInfo is called.
 */
package com.draradex.rxnetaction.wifi;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

public class WiFiConnectState {

    private SupplicantState supplicationState;
    private WifiInfo wifiInfo;

    public WiFiConnectState(SupplicantState supplicationState) {
        this.supplicationState = supplicationState;
    }


    @Override
    public String toString() {
        // Null parts print as empty text, so a missing state or WifiInfo does not cause a
        // NullPointerException here.
        return "WiFiConnectState{" +
                "supplicationState=" + (supplicationState==null?"":supplicationState.toString()) +
                ", wifiInfo=" + (wifiInfo==null?"":wifiInfo.toString()) +
                '}';
    }

    public SupplicantState getSupplicationState() {
        return supplicationState;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public void setSupplicationState(SupplicantState supplicationState) {
        this.supplicationState = supplicationState;
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }
}
