/*
 * Holds one debug record for an address range: the start address as a String and as an int, the
 * range size, three time values, a delay, and whether the write and the receive succeeded. It is a
 * plain mutable bean with no logic. Whatever fills it sets each value directly, through the full
 * constructor or the setters, and nothing keeps the fields consistent with one another.
 */
package com.draradex.localmode.aotai.bean;

public class DebugItemEntity {
    private String startAddress;
    private int startAddress10;
    private int addressSize;
    private long requestTime;
    private long receiveTime;
    private long writeTime;
    private long delay;
    /**
     * Both success flags start false, so a record built with the no-argument constructor reads as
     * failed until a setter marks it otherwise.
     */
    private boolean isWriteSuccess = false;
    private boolean isReceiveSuccess = false;

    /**
     * Leaves startAddress null and every number at zero; only the two flags have explicit
     * defaults.
     */
    public DebugItemEntity(){

    }

    public DebugItemEntity(String startAddress, int startAddress10, int addressSize, long requestTime, long receiveTime, long writeTime, long delay, boolean isWriteSuccess, boolean isReceiveSuccess) {
        this.startAddress = startAddress;
        this.startAddress10 = startAddress10;
        this.addressSize = addressSize;
        this.requestTime = requestTime;
        this.receiveTime = receiveTime;
        this.writeTime = writeTime;
        this.delay = delay;
        this.isWriteSuccess = isWriteSuccess;
        this.isReceiveSuccess = isReceiveSuccess;
    }

    public int getAddressSize() {
        return addressSize;
    }

    public long getDelay() {
        return delay;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public int getStartAddress10() {
        return startAddress10;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public boolean isReceiveSuccess() {
        return isReceiveSuccess;
    }

    public boolean isWriteSuccess() {
        return isWriteSuccess;
    }

    public void setAddressSize(int addressSize) {
        this.addressSize = addressSize;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }



    /**
     * The setter names drop the is prefix of the fields they write, so isReceiveSuccess() and
     * setReceiveSuccess() act as one property; setWriteSuccess below works the same way.
     */
    public void setReceiveSuccess(boolean receiveSuccess) {
        isReceiveSuccess = receiveSuccess;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartAddress10(int startAddress10) {
        this.startAddress10 = startAddress10;
    }

    public void setWriteSuccess(boolean writeSuccess) {
        isWriteSuccess = writeSuccess;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
