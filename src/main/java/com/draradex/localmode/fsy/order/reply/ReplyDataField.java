/*
 * Parses a reply's data field from the full hex text of the frame. The text is split into
 * two-character byte entries, and fixed positions are read out: entry 11 is the frame type, entry
 * 12 the status code, then three time groups from entries 13 to 16, 17 to 20 and 21 to 24.
 * toString joins these parts again, together with the business field's text.
 */
package com.draradex.localmode.fsy.order.reply;

import com.draradex.localmode.fsy.order.base.DataField;
import com.draradex.localmodelibrary.util.TextUtil;

/**
 * 信息帧类型 + 数据状态 + 传送时间 + 开机时间 + 偏移时间 + 业务域
 */
public final class ReplyDataField extends DataField {

  /**
   * 信息对应类型，一个字节
   */
  private String informationFrameType;
  /**
   * 状态码
   */
  private String statusCode;
  private String deliveryTime;
  private String powerOnTime;
  private String offsetTime;

  public ReplyDataField(String dataField) {
    String[] DATA_FIELD = TextUtil.split(dataField.toUpperCase(), 2);
    // If the split yields nothing, every part stays null and the constructor returns early.
    if (TextUtil.isEmpty(DATA_FIELD)) {
      return;
    }

    // 信息帧类型
    informationFrameType = DATA_FIELD[11];

    // 状态码
    statusCode = DATA_FIELD[12];

    // 传送时间
    deliveryTime = TextUtil.getContent(DATA_FIELD, 13, 16);

    // 开机时间
    powerOnTime = TextUtil.getContent(DATA_FIELD, 17, 20);

    // 偏移时间
    offsetTime = TextUtil.getContent(DATA_FIELD, 21, 24);
  }

  @Override
  public String toString() {
    return (informationFrameType + statusCode + deliveryTime + powerOnTime + offsetTime +
        getBusinessField()).toUpperCase();
  }

  public String getStatusCode() { return statusCode; }
}
