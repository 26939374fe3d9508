/*
 * Holds the fields of one frame as hex strings and joins them into a single uppercase hex text.
 * The start word, host and slave have defaults, and the rest start empty. getScopeOfCRC joins the
 * covered fields in a fixed order, and toString appends the stored CRC. errorMsg and effective
 * carry the outcome of parsing a frame into this object.
 */
package com.draradex.local.afore.single.base.model.bean.command;

/**
 * 功能：数据传输
 */
public class BaseModbusFrame {

    // 起始字
    private String start = "595A";

    // 主机地址
    private String host = "00";

    // 从机地址
    private String slave = "01";

    // 功能码
    private String function = "";

    // 分组
    private String block = "";

    // 起始地址
    private String startAddress = "";

    // 终止地址
    private String endAddress = "";

    // 地址数量
    private String addressSize = "";

    // 数据长度
    private String valueLen = "";

    // 值载荷
    private String value = "";

    // 校验
    private String crc = "";

    // 缓存错误消息
    private String errorMsg;

    // 缓存是否成功解析为命令
    private boolean effective;

    /**
     * The order is start, host, slave, block, function, start address, address size, value: block
     * comes before the function code, and end address and value length are left out. A null value
     * counts as empty.
     */
    protected String getScopeOfCRC() {
        return start + host + slave + block + function + startAddress + addressSize + (value == null ? "" : value);
    }

    @Override
    public String toString() {
        // The CRC is only stored, never computed here, so setCRC must be called again after any
        // covered field changes, or the text carries a stale CRC.
        return (getScopeOfCRC() + crc).toUpperCase();
    }

    public String getAddressSize() {
        return addressSize;
    }

    public String getBlock() {
        return block;
    }

    public String getCRC() {
        return crc;
    }

    public String getEndAddress() {
        return endAddress;
    }

    /**
     * 获取错误描述信息。
     *
     * @return 错误描述信息。
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFunction() {
        return function;
    }

    public String getHost() {
        return host;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getValue() {
        // A null value reads as empty, which matches how getScopeOfCRC treats it.
        return value == null ? "" : value;
    }

    public String getValueLen() {
        return valueLen;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setAddressSize(String addressSize) {
        this.addressSize = addressSize;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCRC(String crc) {
        this.crc = crc;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * Protected, so only subclasses and this package can set the message, while any caller can
     * read it.
     */
    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSlave(String slave) {
        this.slave = slave;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueLen(String valueLen) {
        this.valueLen = valueLen;
    }
}
