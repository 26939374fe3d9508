/*
 * Holds one scan result: SSID, BSSID and two frequency values, each paired with an index. Every
 * field can be changed through its setter, and nothing is checked, so null strings and any int are
 * stored as given. The class has no equals or hashCode, so two beans with the same fields still
 * count as different in sets and maps.
 */
package com.draradex.rxnetaction.bean;

public class WifiScanInfoBean {

    private String SSID;
    private String BSSID;

    private int frequency2;
    private int frequency2Index;
    private int frequency5;
    private int frequency5Index;

    /**
     * Arguments are stored in the same order as the fields, with no validation.
     */
    public WifiScanInfoBean(String SSID, String BSSID, int frequency2, int frequency2Index, int frequency5, int frequency5Index) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.frequency2 = frequency2;
        this.frequency2Index = frequency2Index;
        this.frequency5 = frequency5;
        this.frequency5Index = frequency5Index;
    }

    public String getBSSID() {
        return BSSID;
    }

    public int getFrequency2() {
        return frequency2;
    }

    public int getFrequency2Index() {
        return frequency2Index;
    }

    public int getFrequency5() {
        return frequency5;
    }

    public int getFrequency5Index() {
        return frequency5Index;
    }

    public String getSSID() {
        return SSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public void setFrequency2(int frequency2) {
        this.frequency2 = frequency2;
    }

    public void setFrequency2Index(int frequency2Index) {
        this.frequency2Index = frequency2Index;
    }

    public void setFrequency5(int frequency5) {
        this.frequency5 = frequency5;
    }

    public void setFrequency5Index(int frequency5Index) {
        this.frequency5Index = frequency5Index;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
