/*
 * Holds one process-wide host and port pair that starts at the public defaults and that callers
 * reach through getInstance, then overwrite or clear. The getters return an empty string for a
 * cleared or null host, and -1 for any negative port.
 */
package com.draradex.localmode.dy.task;

import android.text.TextUtils;

public class TestService {

    /**
     * Changing these after the class loads does not alter the instance that was already built.
     */
    public static String DEFAULT_IP = "192.168.1.108";
    public static int DEFAULT_PORT = 9999;

    // Created after the defaults so that the instance starts with them
    private static TestService instance = new TestService();
    private String ip;
    private int port;

    private TestService() {
        this.ip = DEFAULT_IP;
        this.port = DEFAULT_PORT;
    }

    public String getServiceIp() {
        if (!TextUtils.isEmpty(this.ip))
            return this.ip;
        return "";
    }

    public static TestService getInstance() {
        return instance;
    }

    public void clearIpAndPort() {
        this.ip = "";
        // -1 is the marker for no port, and getServicePort returns it unchanged.
        this.port = -1;
    }

    public int getServicePort() {
        if (this.port >= 0) return this.port;
        return -1;
    }

    public void setServiceIpAndPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
