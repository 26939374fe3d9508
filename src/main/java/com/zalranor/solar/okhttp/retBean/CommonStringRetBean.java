package com.zalranor.solar.okhttp.retBean;

/**
 * An answer whose data is one string under "common" (e.g. the server timestamp in seconds).
 */
public class CommonStringRetBean extends BaseRetBean {
    private String common;

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }
}
