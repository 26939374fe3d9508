/*
 * Splits the reply hex into 2-digit bytes and fills the header from fixed positions. Byte 26
 * decides whether the business field is parsed in read or write shape. A reply shorter than 30
 * bytes leaves every field unset, so getDataField returns null.
 */
package com.draradex.local.invt8404.instruction.reply;

import com.draradex.local.invt8404.instruction.base.Instruction;
import com.draradex.local.invt8404.instruction.reply.business.ReplyOfReadBusinessField;
import com.draradex.local.invt8404.instruction.reply.business.ReplyOfWriteBusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

/**
 * A logger reply frame cut by fixed segment index; the business field is read (function 03) or
 * write shaped.
 */
public class ReplyInstruction extends Instruction {

    public ReplyInstruction(String content) {
        String[] segments = TextUtil.split(content.toUpperCase(), 2);
        if (segments == null || segments.length < 30) {
            return;
        }
        setStart(segments[0]);
        setDataLength(TextUtil.getContent(segments, 1, 2));
        setControlCode(TextUtil.getContent(segments, 3, 4));
        setSerial(TextUtil.getContent(segments, 5, 6));
        setDeviceSN(TextUtil.getContent(segments, 7, 10));
        ReplyDataField dataField = new ReplyDataField(content);
        // Byte 26 holds the Modbus function code, and only "03" selects the read shape.
        dataField.setBusinessField("03".equals(segments[26])
                ? new ReplyOfReadBusinessField(content) : new ReplyOfWriteBusinessField(content));
        setDataField(dataField);
        // The checksum and the end come from the last two bytes, so any reply of 30 bytes or more
        // fills them.
        setChecksum(segments[segments.length - 2]);
        setEnd(segments[segments.length - 1]);
    }
}
