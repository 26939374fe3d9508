/*
 * Parses the frame type, status and time fields of a reply from its hex text, cut into
 * two-character pairs, and renders them back followed by the business field.
 */
package com.draradex.local.syl3005.instruction.reply;

import com.draradex.local.syl3005.instruction.base.DataField;
import com.draradex.localmodelibrary2.util.TextUtil;

/**
 * 1.	Information Frame Type
 * 2.	Status Code
 * 3.	Delivery Time
 * 4.	Power-on Time
 * 5.	TimeOffset
 * 6.	Business Field
 */
public final class ReplyDataField extends DataField {

    private String informationFrameType;
    private String statusCode;
    private String deliveryTime;
    private String powerOnTime;
    private String offsetTime;

    public ReplyDataField(String data) {
        data = data.toUpperCase();

        // Each element is one byte as two hex characters; on empty input the constructor returns
        // and every field stays null.
        String[] contents = TextUtil.split(data, 2);
        if (TextUtil.isEmpty(contents))
            return;

        // Pairs 11 and 12 hold frame type and status; the three time spans end at pair 24, just
        // before the business field read from pair 25.
        informationFrameType = contents[0 + 11];
        statusCode = contents[0 + 12];
        deliveryTime = TextUtil.getContent(contents, 13, 16);
        powerOnTime = TextUtil.getContent(contents, 17, 20);
        offsetTime = TextUtil.getContent(contents, 21, 24);
    }

    @Override
    public String toString() {
        return (informationFrameType + statusCode + deliveryTime + powerOnTime + offsetTime + getBusinessField()).toUpperCase();
    }

    public String getStatusCode() {
        return statusCode;
    }
}
