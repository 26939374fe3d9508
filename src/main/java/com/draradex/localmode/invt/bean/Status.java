package com.draradex.localmode.invt.bean;

/** The outcome of a failed exchange: -1 no reply, -3 short reply, else the device's code; and its message. */
public class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
