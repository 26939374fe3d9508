/*
 * Holds ip, mac and sn as plain strings, with getters, setters and a toString that lists all
 * three. The no-arg constructor leaves every field null until a setter fills it.
 */
package com.draradex.configlib.socket.api.netty.retbean;

public class CollectorBean {

    //本地IP，非服务器IP
    private String ip;
    private String mac;
    private String sn;

    public CollectorBean(String ip, String mac, String sn) {
        this.ip = ip;
        this.mac = mac;
        this.sn = sn;
    }

    public CollectorBean() {
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, so an unset bean still prints
        // all three keys.
        return "CollectorBean{" +
                "ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
