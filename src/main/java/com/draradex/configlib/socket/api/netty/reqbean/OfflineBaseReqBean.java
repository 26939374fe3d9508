package com.draradex.configlib.socket.api.netty.reqbean;

/**
 * Base of the offline (logger AP) requests: a request id and the raw type of the exchange.
 */
public class OfflineBaseReqBean {
    private String guid;
    private int rawType;

    public OfflineBaseReqBean(String guid, int rawType) {
        this.guid = guid;
        this.rawType = rawType;
    }

    public String getGuid() {
        return guid;
    }

    public int getRawType() {
        return rawType;
    }
}
