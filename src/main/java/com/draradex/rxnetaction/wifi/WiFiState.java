/*
 * Carries the current and previous Wi-Fi states as ints so both can travel in a Parcel. The ints
 * use the numbering 0 to 4 for disabling, disabled, enabling, enabled and unknown, and toString
 * turns them into those names. writeToParcel and the Parcel constructor must keep the same order,
 * nowState then preState, or the two values swap on the way back.
 */
package com.draradex.rxnetaction.wifi;

import android.os.Parcel;
import android.os.Parcelable;

public class WiFiState implements Parcelable {
    private int nowState;//WiFi当前状态 @intDef{ 0:"WIFI_STATE_DISABLING" 1:"WIFI_STATE_DISABLED" 2:"WIFI_STATE_ENABLING" 3:"WIFI_STATE_ENABLED" 4:"WIFI_STATE_UNKNOWN" }
    private int preState;//WiFi上一个状态，参数定义和当前状态一致

    public WiFiState(int nowState, int preState) {
        this.nowState = nowState;
        this.preState = preState;
    }

    protected WiFiState(Parcel in) {
        nowState = in.readInt();
        preState = in.readInt();
    }

    /**
     * Parcelable requires this field: Android uses CREATOR to rebuild instances, and newArray
     * returns a typed array of the given size holding nulls.
     */
    public final static Creator<WiFiState> CREATOR = new Creator<WiFiState>() {
        @Override
        public WiFiState createFromParcel(Parcel in) {
            return new WiFiState(in);
        }

        @Override
        public WiFiState[] newArray(int size) {
            return new WiFiState[size];
        }
    };

    @Override
    public String toString() {
        // A value outside 0 to 4 matches no case and keeps the placeholder, so a nowState of 7
        // prints as --.
        String wifiState = "--";
        switch (nowState) {
            case 0:
                wifiState = "WIFI_STATE_DISABLING";
                break;
            case 1:
                wifiState = "WIFI_STATE_DISABLED";
                break;
            case 2:
                wifiState = "WIFI_STATE_ENABLING";
                break;
            case 3:
                wifiState = "WIFI_STATE_ENABLED";
                break;
            case 4:
                wifiState = "WIFI_STATE_UNKNOWN";
                break;
        }

        // This uses the same mapping as above; the output lists preState before nowState, even
        // though nowState is decoded first.
        String preWifiState = "--";
        switch (preState) {
            case 0:
                preWifiState = "WIFI_STATE_DISABLING";
                break;
            case 1:
                preWifiState = "WIFI_STATE_DISABLED";
                break;
            case 2:
                preWifiState = "WIFI_STATE_ENABLING";
                break;
            case 3:
                preWifiState = "WIFI_STATE_ENABLED";
                break;
            case 4:
                preWifiState = "WIFI_STATE_UNKNOWN";
                break;
        }


        final StringBuffer sb = new StringBuffer("WiFiState{");
        sb.append("preState=").append(preWifiState);
        sb.append(", nowState=").append(wifiState);
        sb.append('}');
        return sb.toString();
    }

    public int getNowState() {
        return nowState;
    }

    public int getPreState() {
        return preState;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written; only two ints are stored.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nowState);
        dest.writeInt(preState);
    }

    public void setNowState(int nowState) {
        this.nowState = nowState;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }
}
