/*
 * A checked exception for a failed offline request. It carries either a numeric error code or a
 * returned hex string, depending on which constructor built it.
 */
package com.draradex.configlib.exception;

public class OfflineReqErrorException extends Exception {
    private int errorCode;
    private String retHexStr;

    public OfflineReqErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * This constructor leaves errorCode at 0, and the other leaves retHexStr null.
     */
    public OfflineReqErrorException(String retHexStr, String message) {
        super(message);
        this.retHexStr = retHexStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRetHexStr() {
        return retHexStr;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
