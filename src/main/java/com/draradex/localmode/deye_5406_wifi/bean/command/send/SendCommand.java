/*
 * Builds a request frame from a business field. The data field is made first because both the
 * length and the checksum are computed from its hex text.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.send;

import com.draradex.commonutil.javautil.StringUtils;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseCommand;
import com.draradex.localmode.deye_5406_wifi.util.HexConversionUtils;

/** A request frame to the logger: A5, length (LE), 1045, serial, logger SN (LE), data, checksum, 15. */
public final class SendCommand extends BaseCommand {

    public SendCommand(String deviceSN, BaseBusinessField businessField) {
        SendDataField dataField = new SendDataField(businessField);
        setStart("A5");
        // The byte length is half the hex length, so 30 characters give 15. It is written as
        // 16-bit hex and reversed into the frame's little-endian order.
        setDataLength(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(dataField.toString().length() / 2)));
        setControlCode("1045");
        setSerial("0000");
        // The serial is parsed as unsigned and masked to 32 bits, then reversed like the length.
        setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(StringUtils.parseUnsignedInt(deviceSN) & 0xFFFFFFFFL)));
        setDataField(dataField);
        // The checksum covers every part between the A5 start and the 15 end, in frame order.
        setChecksum(HexConversionUtils.getChecksum(getDataLength() + getControlCode() + getSerial() + getDeviceSN() + dataField));
        setEnd("15");
    }
}
