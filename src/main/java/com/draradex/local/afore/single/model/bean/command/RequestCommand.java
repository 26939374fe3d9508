package com.draradex.local.afore.single.model.bean.command;

import com.draradex.local.afore.single.base.model.bean.command.BaseModbusFrame;
import com.draradex.local.afore.single.base.model.bean.command.igen.BaseCommand;
import com.draradex.local.afore.single.base.util.HexConversionUtils;

/**
 * A logger frame (decimal SN as U32 little-endian; length and checksum computed) carrying the data-block frame of this package:
 * 595A, host 00, slave 01, block, function (03 read, 10 write), start byte (2), byte count (2), bytes to write, CRC16
 * (low byte first). The logger data-field header in front is frame type 02, sensor type 0000 and three zero times.
 */
public class RequestCommand extends BaseCommand {
    private final ModbusFrame modbusFrame;

    public RequestCommand(String deviceSN, String block, String function, int startAddress, int size, String value) {
        setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(Long.parseLong(deviceSN))));
        modbusFrame = new ModbusFrame(block, function, startAddress, size, value);
        setDataField("020000" + "000000000000000000000000" + modbusFrame);
        setDataLen(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(getDataField().length() / 2)));
        setChecksum(HexConversionUtils.getChecksum(getScopeOfChecksum()));
    }

    public ModbusFrame getModbusFrame() {
        return modbusFrame;
    }

    public static class ModbusFrame extends BaseModbusFrame {
        ModbusFrame(String block, String function, int startAddress, int size, String value) {
            setBlock(block);
            setFunction(function);
            setStartAddress(HexConversionUtils.decToHex_U16(startAddress));
            setEndAddress(HexConversionUtils.decToHex_U16(startAddress + size - 1));
            setAddressSize(HexConversionUtils.decToHex_U16(size));
            setValue(value == null ? "" : value);
            setCRC(HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getScopeOfCRC())));
        }
    }
}
