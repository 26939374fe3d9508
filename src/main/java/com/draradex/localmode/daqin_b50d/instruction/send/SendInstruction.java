/*
 * Builds a logger request around a Modbus field, forming the data field first because both length
 * and checksum depend on it. The serial number, read as decimal text, becomes little-endian 32-bit
 * hex; null or non-numeric input gives 0. Length is the data field's hex characters / 2 in
 * little-endian order: 46 characters are 23 bytes, 0017, sent as 1700. The checksum covers length
 * through data field, not A5 or 15.
 */
package com.draradex.localmode.daqin_b50d.instruction.send;

import com.draradex.localmode.daqin_b50d.instruction.BaseDataField;
import com.draradex.localmode.daqin_b50d.instruction.BaseInstruction;
import com.draradex.localmode.daqin_b50d.instruction.BaseModbusField;
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

/** A request frame to the logger: A5, length (LE), 1045, serial, logger SN (LE), data, checksum, 15. */
public final class SendInstruction extends BaseInstruction {

    public SendInstruction(String deviceSN, BaseModbusField modbusField) {
        BaseDataField dataField = new BaseDataField(modbusField);
        long sn;
        try {
            sn = Long.parseLong(deviceSN == null ? "0" : deviceSN.trim());
        } catch (NumberFormatException e) {
            sn = 0;
        }
        setStart("A5");
        setDataLength(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(dataField.toString().length() / 2)));
        setControlCode("1045");
        setSerial("0000");
        setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(sn)));
        setDataField(dataField);
        setChecksum(com.draradex.localmode.util.LocalCodec.getChecksum(getDataLength() + getControlCode() + getSerial() + getDeviceSN() + dataField));
        setEnd("15");
    }
}
