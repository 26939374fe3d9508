/* A stand-in for the Android-BLE library's BleDevice (not the real thing); minimal version written by
   helper localmode, the owner's (helper device) version replaces it at merge. */
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {
    private final String bleName;
    private final String bleAddress;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleName() {
        return bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }
}
