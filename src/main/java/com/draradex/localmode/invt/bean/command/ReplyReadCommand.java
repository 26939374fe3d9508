package com.draradex.localmode.invt.bean.command;

/**
 * A read reply, one byte (two hex digits) per piece: 12 the logger's status, 28 … length-5 the
 * register values.
 */
public final class ReplyReadCommand {
    private final String statusCode;
    private final String value;

    public ReplyReadCommand(String[] datas) {
        statusCode = datas[12];
        StringBuilder sb = new StringBuilder();
        for (int i = 28; i <= datas.length - 5; i++) sb.append(datas[i]);
        value = sb.toString();
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getValue() {
        return value;
    }
}
