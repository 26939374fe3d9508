/*
 * Builds a request frame for a device from a Builder holding the serial number, a function code,
 * start and end addresses, and an optional value string. The constructor's order matters: first
 * the serial number, then the Modbus frame, then the data field (a RequestDataField followed by
 * the frame), then the data length computed from that field, and finally the checksum over
 * getScopeOfChecksum, which must come last because it covers what came before. Several overridden
 * setters ignore their argument and compute their value from the builder or from earlier fields.
 */
package com.draradex.local.east_8306.model.bean.command;

import android.text.TextUtils;

import com.draradex.local.east_8306.base.model.bean.command.BaseModbusFrame;
import com.draradex.local.east_8306.base.model.bean.command.igen.BaseCommand;
import com.draradex.local.east_8306.base.model.bean.command.igen.RequestDataField;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.base.util.StringUtils;

public class RequestCommand extends BaseCommand {

    private ModbusFrame modbusFrame;

    private RequestCommand(Builder builder) {
        setDeviceSN(builder.deviceSN);
        setModbusFrame(builder);
        setDataField(new RequestDataField().toString() + getModbusFrame().toString());
        setDataLen("0000");
        setChecksum("00");
    }

    @Override
    public void setDeviceSN(String deviceSN) throws NumberFormatException {
        deviceSN = HexConversionUtils.decToHex_U32(StringUtils.parseUnsignedInt(deviceSN));
        super.setDeviceSN(HexConversionUtils.reverseHex(deviceSN));
    }

    private void setModbusFrame(Builder builder) {
        this.modbusFrame = new ModbusFrame(builder);
    }

    @Override
    protected void setDataLen(String dataLen) {
        // The length is the data field's hex character count halved, which gives bytes: a
        // 40-character field gives 20, written as 16-bit hex and then reversed.
        dataLen = HexConversionUtils.decToHex_U16((getDataField().length() / 2));
        super.setDataLen(HexConversionUtils.reverseHex(dataLen));
    }

    @Override
    protected void setChecksum(String checksum) {
        checksum = HexConversionUtils.getChecksum(getScopeOfChecksum());
        super.setChecksum(checksum);
    }

    public ModbusFrame getModbusFrame() {
        return modbusFrame;
    }

    public static class ModbusFrame extends BaseModbusFrame {

        private Builder builder;

        public ModbusFrame(Builder builder) {
            this.builder = builder;
            // The slave address is always "01", whatever the builder holds.
            setSlave("01");
            setFunction(builder.function);
            setStartAddress(builder.startAddress);
            setAddressSize(null);
            setValueLen("");
            setValue(builder.value);
            setCRC(null);
        }

        @Override
        public void setAddressSize(String addressSize) {
            // The address count includes both ends: a start of 0x10 and an end of 0x13 give 19 -
            // 16 + 1 = 4.
            int startAddress = HexConversionUtils.hexToDec_U16(builder.startAddress);
            int endAddress = HexConversionUtils.hexToDec_U16(builder.endAddress);
            addressSize = HexConversionUtils.decToHex_U16(endAddress - startAddress + 1);
            super.setAddressSize(addressSize);
        }

        @Override
        public void setValueLen(String valueLen) {
            // With an empty value (the Builder's default), no value length is set at all.
            if (TextUtils.isEmpty(builder.value)) return;
            valueLen = HexConversionUtils.decToHex_U16(builder.value.length() / 2);
            // Keeps characters 2 to 4 of the 16-bit hex count, the low byte. For example, an
            // 8-character value is 4 bytes, so "0004" becomes "04".
            valueLen = valueLen.substring(2, 4);
            super.setValueLen(valueLen);
        }

        @Override
        public void setCRC(String CRC) {
            // The CRC is computed over getScopeOfCRC, which is why setCRC is called last in the
            // constructor, and then reversed with reverseHex.
            CRC = HexConversionUtils.getCRC16(getScopeOfCRC());
            super.setCRC(HexConversionUtils.reverseHex(CRC));
        }
    }

    public static final class Builder {

        /**
         * Starts empty so that a request built without value() skips setting the value length.
         */
        private String value = "";
        private String deviceSN;
        private String function;
        private String startAddress;
        private String endAddress;

        public Builder(String deviceSN, String function, String startAddress, String endAddress){
            this.deviceSN = deviceSN;
            this.function = function;
            this.startAddress = startAddress;
            this.endAddress = endAddress;
        }

        public Builder value(String value){
            this.value = value;
            return this;
        }

        public RequestCommand build() {
            return new RequestCommand(this);
        }

    }
}
