package com.draradex.localmodelibrary.bean.item.range;

/**
 * Holds a start and an end address as ints, set once in the constructor, with getters and no
 * setters.
 */
public class AddressRange {
    private int startAddress;
    private int endAddress;

    public AddressRange(int startAddress, int endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    public int getEndAddress() {
        return endAddress;
    }

    public int getStartAddress() {
        return startAddress;
    }
}
