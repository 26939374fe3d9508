package com.draradex.configlib.blelink;

/**
 * The logger module a BLE link config reached: its BLE name, address and serial.
 */
public class LinkedModule {
    private String name;
    private String address;
    private String sn;

    public LinkedModule(String name, String address, String sn) {
        this.name = name;
        this.address = address;
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSn() {
        return sn;
    }
}
