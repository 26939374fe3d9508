/*
 * Builds the business field of a read request: fixed slave address 01, a one-byte function code,
 * the start address and the register count as two-byte hex, then a CRC16 computed over those
 * bytes. The constructor's order matters, because setCRC hashes getContent, so every other part
 * must already be set when it runs.
 */
package com.draradex.localmode.fsy.order.send.business;

import com.draradex.localmode.fsy.order.base.BusinessField;
import com.draradex.localmodelibrary.util.NumericUtil;

public final class SendOfReadBusinessField extends BusinessField {

  private static final String SLAVE_ADDRESS = "01";
  private String functionCode;
  private String startAddress;
  private String addressSize;
  private String crc;

  /**
   * 业务域：
   * <p>
   * 从机地址+功能码+开始地址+地址大小+CRC
   */
  public SendOfReadBusinessField(String functionCode, int startAddress, int endAddress) {
    setFunctionCode(functionCode);

    setStartAddress(startAddress);

    setAddressSize(startAddress, endAddress);

    setCRC();

    setField(getContent() + crc);
  }

  private void setFunctionCode(String functionCode) {
    this.functionCode = NumericUtil.hexFill(functionCode, 1);
  }

  /**
   * 这里需要转换为十六进制，固定2个字节
   */
  private void setStartAddress(int startAddress) {
    this.startAddress = NumericUtil
        .hexFill(NumericUtil.decToHex_Unsigned(startAddress), 2);
  }

  /**
   * 结束地址 - 开始地址 = 大小 因为需要包涵开始地址，所以 +1
   */
  private void setAddressSize(int startAddress, int endAddress) {
    // For example, a start of 16 and an end of 19 give 19 - 16 + 1 = 4 registers, which are then
    // filled to two bytes.
    this.addressSize = NumericUtil
        .hexFill(NumericUtil.decToHex_Unsigned(endAddress - startAddress + 1),
            2);
  }

  private String getContent() {
    return SLAVE_ADDRESS + functionCode + startAddress + addressSize;
  }

  /**
   * CRC16 校验，结果高/低位对调后参与数据传输
   */
  private void setCRC() {
    // The checksum covers only the slave address through the address size, never the CRC itself.
    this.crc = NumericUtil.hexFill(NumericUtil.getCRC16(NumericUtil.hexToBytes(getContent())),
        2);
    this.crc = NumericUtil.hexReverseOrder(crc);
  }

  public String getAddressSize() {
    return addressSize;
  }

  public String getStartAddress() {
    return startAddress;
  }

}
