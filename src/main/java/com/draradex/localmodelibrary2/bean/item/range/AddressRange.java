/*
 * Holds a start and end address pair that is fixed once constructed and read through getters; the
 * constructor stores both values as given, without ordering or checking them.
 */
package com.draradex.localmodelibrary2.bean.item.range;

/**
 * 地址范围
 */
public class AddressRange {

    /**
     * 起始地址
     */
    private int startAddress;

    /**
     * 结束地址
     */
    private int endAddress;

    public AddressRange(int startAddress, int endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    /**
     * 获取结束地址
     *
     * @return 结束地址
     */
    public int getEndAddress() {
        return endAddress;
    }

    /**
     * 获取起始地址
     *
     * @return 起始地址
     */
    public int getStartAddress() {
        return startAddress;
    }
}
