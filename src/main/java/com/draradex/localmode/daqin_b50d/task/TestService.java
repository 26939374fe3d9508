/*
 * Process-wide singleton holding a server IP and port, starting from the public defaults.
 * clearIpAndPort sets them to "" and -1, and setServiceIpAndPort replaces both at once.
 */
package com.draradex.localmode.daqin_b50d.task;

import android.text.TextUtils;

public class TestService {
    public static String DEFAULT_IP = "192.168.1.102";
    public static int DEFAULT_PORT = 9999;
    private static TestService instance = new TestService();
    private String ip = DEFAULT_IP;
    private int port = DEFAULT_PORT;

    private TestService() {

    }

    public String getServiceIp() {
        // A null or empty ip is reported as "".
        if (!TextUtils.isEmpty(this.ip)) {
            return this.ip;
        }
        return "";
    }

    public static TestService getInstance() {
        return instance;
    }

    public void clearIpAndPort() {
        this.ip = "";
        this.port = -1;
    }

    public int getServicePort() {
        // Any negative port, including the -1 from clearIpAndPort, comes back as -1.
        if (this.port >= 0) {
            return this.port;
        }
        return -1;
    }

    /**
     * Stored as given, with no check of format or range.
     */
    public void setServiceIpAndPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
