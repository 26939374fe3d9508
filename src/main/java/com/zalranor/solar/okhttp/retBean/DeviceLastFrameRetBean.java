/*
 * Holds the response of DeviceService.getDeviceLastFrame: a list of entries, each pairing a device
 * serial number with a timestamp, both kept as strings.
 */
package com.zalranor.solar.okhttp.retBean;

import java.util.List;

public class DeviceLastFrameRetBean extends BaseRetBean {


    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String timestamp;
        private String deviceSn;

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }
}
