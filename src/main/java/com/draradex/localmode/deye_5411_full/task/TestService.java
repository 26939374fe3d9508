/*
 * Holds one process-wide server address, an IP string and a port, which callers reach through
 * getInstance. It starts from the static defaults and can be replaced or cleared. Because the
 * defaults are copied when the class initializes, reassigning DEFAULT_IP or DEFAULT_PORT later
 * does not change the instance.
 */
package com.draradex.localmode.deye_5411_full.task;

import android.text.TextUtils;

/**
 * Description：服务器信息
 *
 */

public class TestService {

    public static String DEFAULT_IP = "192.168.50.163";

    public static int DEFAULT_PORT = 9999 ;

    private String ip = DEFAULT_IP;

    private int port = DEFAULT_PORT;

    // 须在默认值之后创建实例，否则 ip 和 port 取不到默认值
    private static TestService instance = new TestService();


    private TestService() {
    }

    public static TestService getInstance() {
        return instance;
    }


    public String getServiceIp() {

        // TextUtils.isEmpty covers both null and an empty string, so a null passed to
        // setServiceIpAndPort comes back as an empty string.
        if (TextUtils.isEmpty(ip)) {
            return "";
        }

        return ip;
    }


    public void setServiceIpAndPort(String ip , int port) {
        this.ip = ip ;
        this.port = port ;
    }

    public void clearIpAndPort() {
        this.ip = "" ;
        this.port = -1 ;
    }

    public int getServicePort() {
        // Any negative port, including the -1 left by clearIpAndPort, is reported as -1.
        if (port <0) {
            return -1 ;
        }

        return port;
    }
}
