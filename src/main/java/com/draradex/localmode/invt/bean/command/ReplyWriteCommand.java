package com.draradex.localmode.invt.bean.command;

/** A write reply, one byte (two hex digits) per piece: 12 the logger's status. */
public final class ReplyWriteCommand {
    private final String statusCode;

    public ReplyWriteCommand(String[] datas) {
        statusCode = datas[12];
    }

    public String getStatusCode() {
        return statusCode;
    }
}
