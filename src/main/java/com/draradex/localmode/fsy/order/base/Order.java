/*
 * Model of one protocol frame, built from hex string parts that are set one by one. toString joins
 * start, length, control code, serial, device serial number, the data field's own text form,
 * checksum and end code in that order and upper-cases the result. getBytes turns that hex text
 * into the bytes that are sent.
 */
package com.draradex.localmode.fsy.order.base;

import com.draradex.localmodelibrary.util.NumericUtil;

/**
 * 开始 + 数据长度 + 控制码 + 序列号 + 设备序列号 + 数据域 + CRC + 结束码
 */
public class Order {

  private String start;
  private String dataLength;
  private String controlCode;
  private String serial;
  private String deviceSN;
  private DataField dataField;
  private String checksum;
  private String end;

  @Override
  public String toString() {
    // Set every part first, because string concatenation inserts the text null for any part left
    // unset.
    return (start + dataLength + controlCode + serial + deviceSN + dataField + checksum + end)
        .toUpperCase();
  }

  public final byte[] getBytes() {
    // Converts the upper-case hex text from toString into raw bytes.
    return NumericUtil.hexToBytes(toString());
  }

  public String getChecksum() {
    return checksum;
  }

  public String getControlCode() {
    return controlCode;
  }

  public DataField getDataField() {
    return dataField;
  }

  public String getDataLength() {
    return dataLength;
  }

  public String getDeviceSN() {
    return deviceSN;
  }

  public String getEnd() {
    return end;
  }

  public String getSerial() {
    return serial;
  }

  public String getStart() {
    return start;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  public void setControlCode(String controlCode) {
    this.controlCode = controlCode;
  }

  public void setDataField(DataField dataField) {
    this.dataField = dataField;
  }

  public void setDataLength(String dataLength) {
    this.dataLength = dataLength;
  }

  public void setDeviceSN(String deviceSN) {
    this.deviceSN = deviceSN;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  public void setSerial(String serial) {
    this.serial = serial;
  }

  public void setStart(String start) {
    this.start = start;
  }
}
