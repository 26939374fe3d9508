package com.draradex.local.afore.three.model.bean.command;

import com.draradex.local.afore.three.base.model.bean.command.BaseModbusFrame;
import com.draradex.local.afore.three.base.model.bean.command.igen.BaseCommand;
import com.draradex.local.afore.three.base.util.HexConversionUtils;

/**
 * A logger frame (decimal SN as U32 little-endian; length and checksum computed) carrying a three-phase frame:
 * 02, address 0001, time 0001, function, value, CRC16 (low byte first), escaped, 03. The logger data-field header
 * in front is frame type 02, sensor type 0000 and three zero times.
 */
public class RequestCommand extends BaseCommand {
    private final ModbusFrame modbusFrame;

    public RequestCommand(String deviceSN, String functionCode, String value) {
        setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(Long.parseLong(deviceSN))));
        modbusFrame = new ModbusFrame(functionCode, value);
        setDataField("020000" + "000000000000000000000000" + modbusFrame);
        setDataLen(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(getDataField().length() / 2)));
        setChecksum(HexConversionUtils.getChecksum(getScopeOfChecksum()));
    }

    public ModbusFrame getModbusFrame() {
        return modbusFrame;
    }

    public static class ModbusFrame extends BaseModbusFrame {
        ModbusFrame(String functionCode, String value) {
            setFunctionCode(functionCode);
            setValue(value == null ? "" : value);
            setCRC(HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getScopeOfCRC())));
        }
    }
}
