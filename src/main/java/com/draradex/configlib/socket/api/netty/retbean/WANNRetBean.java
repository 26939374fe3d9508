/*
 * Holds the addressing mode, address, mask and gateway of a network reply as unparsed strings,
 * next to whatever BaseRetBean holds. Values are filled only through setters, and nothing here
 * checks their format.
 */
package com.draradex.configlib.socket.api.netty.retbean;

public class WANNRetBean extends BaseRetBean{


    /**
     * mode : dhcp
     * address : 0.0.0.0
     * mask : 255.255.255.0
     * gateway : 10.10.100.254
     */

    private String mode;
    private String address;
    private String mask;
    private String gateway;

    @Override
    public String toString() {
        // Lists only the four fields declared here, so BaseRetBean state does not appear in the
        // output.
        return "WANNRetBean{" +
                "mode='" + mode + '\'' +
                ", address='" + address + '\'' +
                ", mask='" + mask + '\'' +
                ", gateway='" + gateway + '\'' +
                '}';
    }

    public String getAddress() {
        return address;
    }

    public String getGateway() {
        return gateway;
    }

    public String getMask() {
        return mask;
    }

    public String getMode() {
        return mode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
