/*
 * Reads the reply to a write request from a frame's hex text, which is split into byte entries.
 * Starting at entry 25 it takes the slave address and function code, an address from entries 27 to
 * 28, a value from entries 29 to 30 and a CRC near the end. It stores all of them joined as the
 * business field content.
 */
package com.draradex.localmode.fsy.order.reply.business;

import com.draradex.localmode.fsy.order.base.BusinessField;
import com.draradex.localmodelibrary.util.TextUtil;

public final class ReplyOfWriteBusinessField extends BusinessField {

  private String slaveAddress;
  private String functionCode;
  private String address;
  private String value;
  private String crc;

  public ReplyOfWriteBusinessField(String businessField) {
    String[] BUSINESS_FIELD = TextUtil.split(businessField.toUpperCase(), 2);
    if (TextUtil.isEmpty(BUSINESS_FIELD)) {
      return;
    }

    slaveAddress = BUSINESS_FIELD[0+25];
    functionCode = BUSINESS_FIELD[1+25];
    address = TextUtil.getContent(BUSINESS_FIELD, 2+25, 3+25);
    value = TextUtil.getContent(BUSINESS_FIELD, 4+25, 5+25);

    setCRC(BUSINESS_FIELD);
    setField(
        slaveAddress
            + functionCode
            + address
            + value
            + crc
    );
  }

  private void setCRC(String[] field) {
    // As in the read reply, the CRC comes from the entries four and three places from the end.
    crc = TextUtil.getContent(field, field.length - 4, field.length - 3);
  }

  public String getFunctionCode() {
    return functionCode;
  }
}
