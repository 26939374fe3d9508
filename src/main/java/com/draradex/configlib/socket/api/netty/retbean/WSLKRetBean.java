/*
 * Keeps three values from a key=value reply like the one in the class comment, message, ssid and
 * mac, as plain strings set through setters. Other keys in that reply, such as SN and TRANID, have
 * no field in this class.
 */
package com.draradex.configlib.socket.api.netty.retbean;

/**
    UID=WSLK&TRANID=1510111150695&SN=00000000AA&MAC=68dd0010270c&MESSAGE=wslk_success&SSID=iGen_config
** */
public class WSLKRetBean extends BaseRetBean {


    /**
     * message : wslk_success
     * ssid : iGen_config
     * mac : 68dd0010270c
     */

    private String message;
    private String ssid;
    private String mac;

    @Override
    public String toString() {
        // Prints only the three fields declared here, not inherited ones.
        return "WSLKRetBean{" +
                "message='" + message + '\'' +
                ", ssid='" + ssid + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

    public String getMac() {
        return mac;
    }

    public String getMessage() {
        return message;
    }

    public String getSsid() {
        return ssid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
