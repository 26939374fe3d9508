package com.draradex.local.syl3005.instruction.reply;

import com.draradex.local.syl3005.instruction.base.Instruction;
import com.draradex.local.syl3005.instruction.reply.business.ReplyOfReadBusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

/**
 * A logger reply frame cut by fixed segment index. The business field is read shaped; for a
 * function 06 echo only its slave address and function code are meaningful.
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
        dataField.setBusinessField(new ReplyOfReadBusinessField(content));
        setDataField(dataField);
        setChecksum(segments[segments.length - 2]);
        setEnd(segments[segments.length - 1]);
    }
}
