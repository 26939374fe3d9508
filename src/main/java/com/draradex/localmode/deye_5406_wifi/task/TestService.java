/*
 * Process-wide holder of one server IP and port, starting from the public defaults;
 * setServiceIpAndPort replaces both, clearIpAndPort blanks them, and the getters turn a cleared
 * state into "" and -1.
 */
package com.draradex.localmode.deye_5406_wifi.task;

import android.text.TextUtils;

public class TestService {

    public static String DEFAULT_IP = "192.168.50.163";
    public static int DEFAULT_PORT = 9999;
    private static TestService instance = new TestService();

    private String ip = DEFAULT_IP;
    private int port = DEFAULT_PORT;

    private TestService() {
    }

    public String getServiceIp() {
        // TextUtils.isEmpty is true for null as well as "", so a null ip also comes back as "".
        if (!TextUtils.isEmpty(ip)) {
            return ip;
        } else {
            return "";
        }
    }

    public static TestService getInstance() {
        return instance;
    }

    public void clearIpAndPort() {
        ip = "";
        port = -1;
    }

    public int getServicePort() {
        if (port >= 0) {
            return port;
        } else {
            return -1;
        }
    }

    public void setServiceIpAndPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
