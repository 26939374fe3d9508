/* STAND-IN, not the real thing: minimal stand-in for the Android-BLE library's BleDevice (only members the repo calls). */
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {
    public static final int DISCONNECT = 0, CONNECTING = 1, CONNECTED = 2;

    private final String bleAddress;
    private final String bleName;
    private int bleRssi;
    private boolean supportEncrypt;
    private volatile int connectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        bleAddress = address;
        bleName = name;
    }

    public String getBleAddress() { return bleAddress; }

    public String getBleName() { return bleName; }

    public int getBleRssi() { return bleRssi; }

    public void setBleRssi(int rssi) { bleRssi = rssi; }

    /** Not in the stock library: whether the advertisement says the device encrypts (AES). */
    public boolean isSupportEncrypt() { return supportEncrypt; }

    public void setSupportEncrypt(boolean supportEncrypt) { this.supportEncrypt = supportEncrypt; }

    public int getConnectionState() { return connectionState; }

    public void setConnectionState(int state) { connectionState = state; }

    public boolean isConnected() { return connectionState == CONNECTED; }

    public boolean isConnecting() { return connectionState == CONNECTING; }

    @Override
    public String toString() { return "BleDevice{" + bleName + ", " + bleAddress + "}"; }
}
