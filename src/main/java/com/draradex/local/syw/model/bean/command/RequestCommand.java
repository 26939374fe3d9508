/*
 * Builds the hex text of one logger frame wrapped around a Modbus frame; ItemModel sends the
 * command's toString as bytes. The order of setters matters because each computed field covers
 * what was set before it: data field, then its length, then the checksum, and inside the Modbus
 * frame the CRC comes last.
 */
package com.draradex.local.syw.model.bean.command;

import android.text.TextUtils;

import com.draradex.local.syw.base.model.bean.command.BaseModbusFrame;
import com.draradex.local.syw.base.model.bean.command.igen.BaseCommand;
import com.draradex.local.syw.base.util.HexConversionUtils;

/**
 * A logger frame (decimal SN as U32 little-endian, length and checksum computed) carrying a Modbus frame to slave
 * 01: read (03) start..end, or write (10) start..end with the value.
 */
public class RequestCommand extends BaseCommand {
    private final ModbusFrame modbusFrame;

    public RequestCommand(String deviceSN, String function, String startAddress, String endAddress, String value) {
        // Long.parseLong throws NumberFormatException for a non-decimal SN, which the screen
        // catches.
        setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(Long.parseLong(deviceSN))));
        modbusFrame = new ModbusFrame(function, startAddress, endAddress, value);
        setDataField("02" + "0000" + "000000000000000000000000" + modbusFrame);
        // Length in bytes is hex characters / 2 as U16, byte-reversed: 40 characters give 0x0014,
        // sent as "1400".
        setDataLen(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(getDataField().length() / 2)));
        setChecksum(HexConversionUtils.getChecksum(getScopeOfChecksum()));
    }

    public ModbusFrame getModbusFrame() {
        return modbusFrame;
    }

    public static class ModbusFrame extends BaseModbusFrame {
        ModbusFrame(String function, String startAddress, String endAddress, String value) {
            setSlave("01");
            setFunction(function);
            setStartAddress(startAddress);
            // Inclusive register count: 0x0010..0x0011 gives 0002.
            setAddressSize(HexConversionUtils.decToHex_U16(HexConversionUtils.hexToDec_U16(endAddress)
                    - HexConversionUtils.hexToDec_U16(startAddress) + 1));
            // Reads pass null, so neither value length nor value is set.
            if (!TextUtils.isEmpty(value)) {
                // Value length in bytes, e.g. 8 hex characters give "04".
                setValueLen(HexConversionUtils.decToHex_U8(value.length() / 2));
                setValue(value);
            }
            setCRC(HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getScopeOfCRC())));
        }
    }
}
