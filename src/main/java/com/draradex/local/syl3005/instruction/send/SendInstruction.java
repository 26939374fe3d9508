package com.draradex.local.syl3005.instruction.send;

import com.draradex.local.syl3005.instruction.base.BusinessField;
import com.draradex.local.syl3005.instruction.base.DataField;
import com.draradex.local.syl3005.instruction.base.Instruction;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

/**
 * A logger request frame: A5, data length (2 bytes, low first), control code 1045, serial 0000,
 * logger SN (U32, low byte first), data field (frame type 02, sensor type, three times, Modbus),
 * checksum of everything between start and checksum, end 15.
 */
public class SendInstruction extends Instruction {

    public SendInstruction(String deviceSN, BusinessField businessField) {
        DataField dataField = new DataField() {
            @Override
            public String toString() {
                return "02" + "0000" + "00000000" + "00000000" + "00000000" + super.toString();
            }
        };
        dataField.setBusinessField(businessField);
        setStart("A5");
        setDataLength(HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U16(dataField.toString().length() / 2)));
        setControlCode("1045");
        setSerial("0000");
        setDeviceSN(HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U32(Long.parseLong(deviceSN))));
        setDataField(dataField);
        setChecksum(HexConversionUtil.getChecksum(getDataLength() + getControlCode() + getSerial() + getDeviceSN() + dataField));
        setEnd("15");
    }
}
