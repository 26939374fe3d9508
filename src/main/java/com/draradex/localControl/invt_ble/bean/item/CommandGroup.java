package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/**
 * One read request of a catalog: registers startAddress..endAddress (hex), inclusive.
 */
public final class CommandGroup implements Serializable {
    private String startAddress;
    private String endAddress;

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
