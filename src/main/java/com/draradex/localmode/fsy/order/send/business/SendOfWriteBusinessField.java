/*
 * Builds the business field of a write request: fixed slave address 01, a one-byte function code,
 * a two-byte register address, the caller's value text as given, and a byte-swapped CRC16 over all
 * of these. The parts are set before setCRC so that the checksum sees the final content.
 */
package com.draradex.localmode.fsy.order.send.business;

import com.draradex.localmode.fsy.order.base.BusinessField;
import com.draradex.localmodelibrary.util.NumericUtil;
import com.draradex.localmodelibrary.util.TextUtil;

public final class SendOfWriteBusinessField extends BusinessField {

  private static final String SLAVE_ADDRESS = "01";
  private String functionCode;
  private String address;
  private String value;
  private String crc;

  /**
   * 业务域：从机地址+功能码+地址+值+CRC
   */
  public SendOfWriteBusinessField(String functionCode, int switchAddress, String value) {
    setFunctionCode(functionCode);

    setAddress(switchAddress);

    setValue(value);

    setCRC();

    setField(getContent() + crc);
  }

  private void setFunctionCode(String functionCode) {
    this.functionCode = NumericUtil.hexFill(functionCode, 1);
  }

  /**
   * 这里需要转换为十六进制，固定2个字节
   */
  private void setAddress(int switchAddress) {
    // The decimal address is first turned into hex; for example, 256 becomes hex 100 before
    // filling.
    this.address = NumericUtil
        .hexFill(NumericUtil.decToHex_Unsigned(switchAddress), 2);
  }

  private void setValue(String value) {
    // Only a non-empty value is stored, and it is used as hex text with no length padding.
    if (!TextUtil.isEmpty(value)) {
      this.value = value;
    }
  }

  private String getContent() {
    return SLAVE_ADDRESS + functionCode + address + value;
  }

  private void setCRC() {
    this.crc = NumericUtil.hexFill(NumericUtil.getCRC16(NumericUtil.hexToBytes(getContent())), 2);
    this.crc = NumericUtil.hexReverseOrder(crc);
  }

  public String getFunctionCode() {
    return functionCode;
  }
}
