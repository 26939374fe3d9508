/*
 * Mutable record of one request over an address range: a start address kept both as a String and
 * as an int, the number of addresses, three timestamps, a delay and two success flags. Values only
 * move in and out through the constructors and accessors; nothing here computes or checks them, so
 * callers must fill them consistently.
 */
package com.draradex.localmode.dy.bean;

public class DebugItemEntity {
    /**
     * Kept apart from startAddress10; setting one never updates the other, so callers must change
     * both together.
     */
    private String startAddress;
    private int startAddress10;
    private int addressSize;
    /**
     * requestTime, receiveTime and writeTime are raw long values as the caller gives them; nothing
     * here orders or compares them.
     */
    private long requestTime;
    private long receiveTime;
    private long writeTime;
    /**
     * Stored as given rather than derived from the timestamps, so it can differ from receiveTime
     * minus requestTime unless the caller computes it that way.
     */
    private long delay;
    /**
     * Both flags start false, so an entity built with the no-argument constructor reports failure
     * until a setter marks success.
     */
    private boolean isWriteSuccess = false;
    private boolean isReceiveSuccess = false;

    /**
     * Leaves the String null and the numbers zero; only the two flags have explicit defaults.
     */
    public DebugItemEntity() {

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

    public void setReceiveSuccess(boolean isReceiveSuccess) {
        this.isReceiveSuccess = isReceiveSuccess;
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

    public void setWriteSuccess(boolean isWriteSuccess) {
        this.isWriteSuccess = isWriteSuccess;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
