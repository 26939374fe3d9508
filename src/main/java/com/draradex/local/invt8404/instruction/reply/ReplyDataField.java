/*
 * Reads the status fields of a reply frame: the text is uppercased, cut by TextUtil.split into
 * segments of two characters, and fixed segment positions 11 to 24 fill the fields. toString joins
 * the fields back in the same order, appends the business field and uppercases the result.
 */
package com.draradex.local.invt8404.instruction.reply;

import com.draradex.local.invt8404.instruction.base.DataField;
import com.draradex.localmodelibrary2.util.TextUtil;

public final class ReplyDataField extends DataField
{
    private String informationFrameType;
    private String statusCode;
    private String deliveryTime;
    private String powerOnTime;
    private String offsetTime;

    public ReplyDataField(String content)
    {
        content = content.toUpperCase();
        String[] segmentArray = TextUtil.split(content, 2);
        if (TextUtil.isEmpty(segmentArray))
        {
            // An empty split returns here and leaves every field null.
            return;
        }
        // A non-empty split needs at least 13 segments, or reading index 12 throws.
        this.informationFrameType = segmentArray[11];
        this.statusCode = segmentArray[12];
        this.deliveryTime = TextUtil.getContent(segmentArray, 13, 16);
        this.powerOnTime = TextUtil.getContent(segmentArray, 17, 20);
        this.offsetTime = TextUtil.getContent(segmentArray, 21, 24);
    }


    @Override
    public String toString()
    {
        return (informationFrameType + statusCode + deliveryTime + powerOnTime + offsetTime +
                getBusinessField())
                .toUpperCase();
    }

    public String getStatusCode()
    {
        return statusCode;
    }
}
