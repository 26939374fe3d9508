/*
 * Builds a request frame for a device. The Builder collects the serial, function code, address
 * range and an optional payload, and build() runs the constructor. The order in the constructor
 * matters: the serial is encoded first, then the ModbusFrame is assembled and appended to a
 * RequestDataField to form the data field. After that the length is derived from that field, and
 * the checksum comes last, over getScopeOfChecksum. Each overridden setter ignores its argument
 * and computes its own value.
 */
package com.draradex.local.east830c.model.bean.command;

import android.text.TextUtils;

import com.draradex.local.east830c.base.model.bean.command.BaseModbusFrame;
import com.draradex.local.east830c.base.model.bean.command.igen.BaseCommand;
import com.draradex.local.east830c.base.model.bean.command.igen.RequestDataField;
import com.draradex.local.east830c.base.util.HexConversionUtils;
import com.draradex.local.east830c.base.util.StringUtils;

public class RequestCommand extends BaseCommand {


    private ModbusFrame modbusFrame;

    private RequestCommand(Builder builder) {

        setDeviceSN(builder.deviceSN);

        setModbusFrame(builder);

        // The data field must be set before the length and checksum, because both read it.
        setDataField(new RequestDataField().toString() + getModbusFrame().toString());

        // The argument is ignored; the length is computed from the data field
        setDataLen("0000");

        // The argument is ignored; the checksum comes from getScopeOfChecksum.
        setChecksum("00");

    }

    @Override
    public void setDeviceSN(final String deviceSN) throws NumberFormatException {
        // Parses the serial as an unsigned decimal, renders it with decToHex_U32 and reverses it
        // with reverseHex. The method declares NumberFormatException for a serial that does not
        // parse.
        super.setDeviceSN(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U32(StringUtils.parseUnsignedInt(deviceSN))));
    }

    private void setModbusFrame(Builder builder) {

        modbusFrame = new ModbusFrame(builder);
    }

    @Override
    protected void setDataLen(String dataLen) {
        // Counts bytes at two hex characters each: a 24-character data field gives 12, which is
        // rendered with decToHex_U16 and reversed.
        super.setDataLen(HexConversionUtils.reverseHex(HexConversionUtils.decToHex_U16(getDataField().length() / 2)));
    }

    @Override
    protected void setChecksum(String checksum) {
        super.setChecksum(HexConversionUtils.getChecksum(getScopeOfChecksum()));
    }

    public ModbusFrame getModbusFrame() {
        return modbusFrame;
    }


    public static class ModbusFrame extends BaseModbusFrame {

        private Builder builder;

        public ModbusFrame(Builder builder) {
            this.builder = builder;

            // The slave address is fixed at 01.
            setSlave("01");

            setFunction(builder.function);

            setStartAddress(builder.startAddress);

            // The null argument is ignored; the size is computed from the Builder's address range.
            setAddressSize(null);

            setValueLen("");

            setValue(builder.value);

            setCRC(null);

        }

        @Override
        public void setAddressSize(String addressSize) {
            String startAddress = builder.startAddress;
            String endAddress = builder.endAddress;

            // Inclusive register count: start 0010 and end 0013 give 19 - 16 + 1 = 4.
            int length = HexConversionUtils.hexToDec_U16(endAddress) - HexConversionUtils.hexToDec_U16(startAddress) + 1;

            super.setAddressSize(HexConversionUtils.decToHex_U16(length));
        }

        @Override
        public void setValueLen(String valueLen) {
            if (TextUtils.isEmpty(builder.value)) {
                // An empty payload leaves the value length unset.
                return;
            }

            // Byte count of the payload, keeping only characters 2 to 3 of the U16 hex text: an
            // 8-character value is 4 bytes, and 0004 becomes 04.
            super.setValueLen(HexConversionUtils.decToHex_U16(builder.value.length() / 2)/*Hex length*/.substring(2, 4));
        }

        @Override
        public void setCRC(String crc) {
            // Runs last in the constructor, so getScopeOfCRC covers every field set above. The
            // result is byte-reversed.
            super.setCRC(HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getScopeOfCRC())));
        }
    }

    public static final class Builder {

        private String deviceSN;
        private String function;
        private String startAddress;
        private String endAddress;

        /**
         * Defaults to empty, so requests without a payload skip the value length.
         */
        private String value = "";


        /**
         * The addresses are hex strings; the end address is used only to size the range.
         */
        public Builder(String deviceSN, String function, String startAddress, String endAddress) {
            this.deviceSN = deviceSN;
            this.function = function;
            this.startAddress = startAddress;
            this.endAddress =  endAddress;
        }

        public RequestCommand build() {
            return new RequestCommand(this);
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

    }
}
