package com.draradex.localmode.deye_5406_ble.bean.item;

import java.io.Serializable;

/** A block of registers read with one command: start and end hex addresses. */
public class CommandGroup implements Serializable {
    private String startAddress;
    private String endAddress;

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
