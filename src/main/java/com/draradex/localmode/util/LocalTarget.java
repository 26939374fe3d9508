package com.draradex.localmode.util;

/**
 * The logger address setting of runs (system properties device.host and device.tcpPort, the same
 * setting as configlib's DeviceAddress): when device.host is set, the Wi-Fi local-mode screens talk
 * to it instead of their TestService default.
 */
public final class LocalTarget {

    public interface Setter {
        void setServiceIpAndPort(String ip, int port);
    }

    private LocalTarget() {
    }

    public static void apply(Setter setter) {
        String host = System.getProperty("device.host");
        if (host != null && !host.isEmpty()) {
            setter.setServiceIpAndPort(host, Integer.getInteger("device.tcpPort", 8899));
        }
    }
}
