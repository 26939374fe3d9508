package com.draradex.configlib.socket;

/**
 * Where the logger is reached: its address on its own Wi-Fi, the TCP frame port, the UDP AT port, and the local
 * UDP port the phone binds. The defaults are the logger's; runs and tests point them elsewhere (the device
 * stand-in on 127.0.0.1) with these fields or the system properties device.host, device.tcpPort,
 * device.udpPort and device.udpLocalPort (0 = any free port).
 */
public final class DeviceAddress {

    public static volatile String host = System.getProperty("device.host", "10.10.100.254");
    public static volatile int tcpPort = Integer.getInteger("device.tcpPort", 8899);
    public static volatile int udpPort = Integer.getInteger("device.udpPort", 48899);
    public static volatile int udpLocalPort = Integer.getInteger("device.udpLocalPort", 48899);

    private DeviceAddress() {
    }
}
