/*
 * Parses the business part of a read reply from the same two-character segments as the whole
 * frame. Fixed positions 25 to 27 hold single values, while the value run and the check segments
 * are measured from the array's end. The five parts are joined and passed to setField.
 */
package com.draradex.local.invt8404.instruction.reply.business;

import com.draradex.local.invt8404.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

public final class ReplyOfReadBusinessField extends BusinessField
{
    private String slaveAddress;
    private String functionCode;
    private String valueLength;
    private String value;
    private String crc;

    public ReplyOfReadBusinessField(String content)
    {
        content = content.toUpperCase();
        String[] segmentArray = TextUtil.split(content, 2);
        if (TextUtil.isEmpty(segmentArray))
        {
            return;
        }
        this.slaveAddress = segmentArray[25];
        this.functionCode = segmentArray[26];
        this.valueLength = segmentArray[27];
        this.setValue(segmentArray);
        this.setCRC(segmentArray);
        this.setField(this.slaveAddress + this.functionCode + this.valueLength + this.value + this.crc);
    }

    private void setValue(String[] segmentArray)
    {
        int start = 28;
        // The value ends five segments before the end. With 40 segments it covers positions 28 to
        // 35, the check pair is 36 to 37, and 38 to 39 stay out of the field.
        int end = segmentArray.length - 5;
        this.value = TextUtil.getContent(segmentArray, start, end);
    }

    private void setCRC(String[] segmentArray)
    {
        int start = segmentArray.length - 4;
        int end = segmentArray.length - 3;
        this.crc = TextUtil.getContent(segmentArray, start, end);
    }

    public String getFunctionCode()
    {
        return functionCode;
    }

    public String getSlaveAddress()
    {
        return slaveAddress;
    }

    public String getValue()
    {
        return value;
    }

    public String getValueLength()
    {
        return valueLength;
    }
}
