package com.draradex.configlib.socket.api.netty.retbean;

/**
 * Base of the beans parsed from a logger reply; keeps the raw reply text.
 */
public class BaseRetBean {
    private String rawRet;

    public BaseRetBean() {
    }

    public String getRawRet() {
        return rawRet;
    }

    public void setRawRet(String rawRet) {
        this.rawRet = rawRet;
    }
}
