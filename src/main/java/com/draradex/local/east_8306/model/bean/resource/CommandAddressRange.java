package com.draradex.local.east_8306.model.bean.resource;

import java.io.Serializable;

/** One read command's register span (hex addresses, both ends inclusive). */
public class CommandAddressRange implements Serializable {
    private String startAddress;
    private String endAddress;

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
