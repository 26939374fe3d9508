/*
 * Parses the business part of a write reply. Segment positions 25 to 30 give the single values and
 * two address pairs, the check pair is counted from the array's end, and the five parts are joined
 * and stored through setField.
 */
package com.draradex.local.invt8404.instruction.reply.business;

import com.draradex.local.invt8404.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

public final class ReplyOfWriteBusinessField extends BusinessField
{
    private String slaveAddress;
    private String functionCode;
    private String address;
    private String addressSize;
    private String crc;

    public ReplyOfWriteBusinessField(String content)
    {
        content = content.toUpperCase();
        String[] segmentArray = TextUtil.split(content, 2);
        if (TextUtil.isEmpty(segmentArray))
        {
            // An empty split returns early, leaving the fields null and setField uncalled.
            return;
        }
        this.slaveAddress = segmentArray[25];
        this.functionCode = segmentArray[26];
        this.address = TextUtil.getContent(segmentArray, 27, 28);
        this.addressSize = TextUtil.getContent(segmentArray, 29, 30);
        this.setCRC(segmentArray);
        this.setField(this.slaveAddress + this.functionCode + this.address + this.addressSize + this.crc);
    }

    private void setCRC(String[] segmentArray)
    {
        // The pair is counted from the end, so the frame length does not move it; with 36 segments
        // the check pair is positions 32 and 33.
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
}
