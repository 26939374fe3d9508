/*
 * Records one register request: its start address both as a hex string and as a decimal int, the
 * register count, three time values, a delay and two success flags. It is a plain holder, because
 * the full constructor and the setters only store what they are given. Keeping the two address
 * forms consistent and the times meaningful is therefore up to the caller.
 */
package com.draradex.localmode.dy_5407_ble.bean;

public class DebugItemEntity {
    private String startAddress;                    //需要请求的开始地址，用16进制表示
    private int startAddress10;                     //需要请求的开始地址，用10进制表示
    private int addressSize;                        //需要请求的寄存器个数，即请求的地址范围大小
    private long requestTime;                       //记录该次通讯开始请求的时间，用系统时间表示
    private long receiveTime;                       //该次操作一共回复的时间，此时指完全回复完毕
    private long writeTime;                         //该次操作写命令消耗的时间
    /**
     * Stored and returned exactly as given; no code here derives it from the other time fields.
     */
    private long delay;

    private boolean isWriteSuccess = false;         //用来保存请求中的写命令是否成功
    private boolean isReceiveSuccess = false;       //保存响应的读命令是否成功

    /**
     * Leaves startAddress null, the numbers at 0 and both success flags false until setters run.
     */
    public DebugItemEntity() {
    }

    /**
     * Stores every argument as is, with no check that the two address forms agree, e.g. "0010"
     * should pair with 16.
     */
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
     * Named without the "is" prefix of the field it writes, so bean-style lookups see the property
     * as receiveSuccess.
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

    /**
     * Same naming pattern as setReceiveSuccess, writing isWriteSuccess.
     */
    public void setWriteSuccess(boolean writeSuccess) {
        isWriteSuccess = writeSuccess;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
