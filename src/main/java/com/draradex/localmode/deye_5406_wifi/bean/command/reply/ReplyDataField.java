/*
 * Parses the fixed-offset header of a reply data field from a hex string. After splitting it into
 * two-character bytes, it skips bytes 0 to 10, reads one byte each for frame type and status, then
 * reads three four-byte fields.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.reply;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseCommand;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseDataField;

public final class ReplyDataField extends BaseDataField {

    /**
     * 信息帧类型
     */
    private String informationFrameType;
    /**
     * 状态码
     */
    private String statusCode;
    /**
     * 送达时间
     */
    private String deliveryTime;
    /**
     * 上电时间
     */
    private String powerOnTime;
    /**
     * 偏移时间
     */
    private String offsetTime;

    public ReplyDataField(String str) {
        // Input with an odd number of hex characters makes split return null, and the constructor
        // then leaves every field null.
        String[] strGroup = BaseCommand.split(str.toUpperCase(), 2);

        if (strGroup == null || strGroup.length == 0)
            return;

        int index = 11;
        this.informationFrameType = strGroup[index++];
        this.statusCode = strGroup[index++];

        int start = index;
        // end is inclusive, so bytes 13–16, 17–20 and 21–24 make up the three fields; input
        // shorter than 25 bytes throws.
        int end = index + 3;
        this.deliveryTime = BaseCommand.getContent(strGroup, start, end);
        index = end + 1;

        start = index;
        end = index + 3;
        this.powerOnTime = BaseCommand.getContent(strGroup, start, end);
        index = end + 1;

        start = index;
        end = index + 3;
        this.offsetTime = BaseCommand.getContent(strGroup, start, end);
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return (informationFrameType + statusCode + deliveryTime + powerOnTime + offsetTime + getBusinessField()).toUpperCase();
    }
}
