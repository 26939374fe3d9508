package com.zalranor.solar.okhttp.retBean;

/**
 * Fields every REST answer may carry: on failure the server's error code (the codes
 * ServerErrorHelper turns into text) and message, and a success flag.
 */
public class BaseRetBean {
    private String code;
    private String msg;
    private Boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** A missing flag counts as success: most answers carry only their data. */
    public boolean isSuccess() {
        return success == null || success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
