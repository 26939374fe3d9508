/*
 * Extracts the read result from a reply's hex text: pairs from index 25 hold slave address,
 * function code and value length, followed by the value and the CRC near the end. The parts are
 * joined back and stored as the field text.
 */
package com.draradex.local.syl3005.instruction.reply.business;

import com.draradex.local.syl3005.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

public class ReplyOfReadBusinessField extends BusinessField {

    private String crc;
    private String functionCode;
    private String slaveAddress;
    private String value;
    private String valueLength;

    public ReplyOfReadBusinessField(String data) {
        data = data.toUpperCase();

        String[] contents = TextUtil.split(data, 2);
        if (TextUtil.isEmpty(contents))
            return;

        int efficientIndex = 25; // 有效数据开始的下标
        slaveAddress = contents[0 + efficientIndex];
        functionCode = contents[1 + efficientIndex];
        valueLength = contents[2 + efficientIndex];

        setValue(contents);
        setCRC(contents);

        String businessFieldData = slaveAddress + functionCode + valueLength + value + crc;
        setField(businessFieldData);
    }

    private void setValue(String contents[]) {
        // Starts at 28, the pair after the value length; with 40 pairs the call becomes
        // getContent(contents, 28, 35), so the value span shifts with the reply length.
        value = TextUtil.getContent(contents, 3 + 25, (contents.length - 5));
    }

    private void setCRC(String contents[]) {
        // CRC校验码
        crc = TextUtil.getContent(contents, contents.length - 4, contents.length - 3);
    }

    /* getter */
    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlaveAddress() {
        return slaveAddress;
    }

    public String getValue() {
        return value;
    }

    public String getValueLength() {
        return valueLength;
    }

}
