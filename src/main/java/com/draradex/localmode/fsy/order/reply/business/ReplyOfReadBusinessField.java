/*
 * Reads the reply to a read request from a frame's hex text, which is split into byte entries.
 * Starting at entry 25 it takes the slave address, function code and value length, then the value
 * entries and a CRC near the end. It stores all of them joined as the business field content.
 */
package com.draradex.localmode.fsy.order.reply.business;

import com.draradex.localmode.fsy.order.base.BusinessField;
import com.draradex.localmodelibrary.util.NumericUtil;
import com.draradex.localmodelibrary.util.TextUtil;

public final class ReplyOfReadBusinessField extends BusinessField {

  private String slaveAddress;
  private String functionCode;
  private String valueLength;
  private String value;
  private String crc;

  public ReplyOfReadBusinessField(String businessField) {
    String[] BUSINESS_FIELD = TextUtil.split(businessField.toUpperCase(), 2);
    if (TextUtil.isEmpty(BUSINESS_FIELD)) {
      return;
    }

    slaveAddress = BUSINESS_FIELD[0+25];
    functionCode = BUSINESS_FIELD[1+25];
    valueLength = BUSINESS_FIELD[2+25];
    setValue(BUSINESS_FIELD);

    setCRC(BUSINESS_FIELD);
    setField(
        slaveAddress
            + functionCode
            + valueLength
            + value
            + crc
    );
  }

  private void setValue(String[] field) {
    // The value runs from index 28 to the decoded length plus 27; for example, a length byte of 04
    // gives an end index of 31.
    value = TextUtil.getContent(field, 3+25, NumericUtil.hexToDec_Unsigned(valueLength) + 2+25);
  }

  private void setCRC(String[] field) {
    // The CRC is taken from the entries four and three places from the end, which leaves the last
    // two entries out.
    crc = TextUtil.getContent(field, field.length - 4, field.length - 3);
  }

  public String getValue() {
    return value;
  }

  public String getValueLength() { return valueLength; }
}
