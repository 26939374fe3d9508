package com.draradex.localmode.daqin_b50d.instruction;

/** The data field of a request: frame type 02, sensor type 0000, three zero times, then Modbus. */
public class BaseDataField {
    private final BaseModbusField modbusField;

    public BaseDataField(BaseModbusField modbusField) {
        this.modbusField = modbusField;
    }

    public final BaseModbusField getModbusField() {
        return modbusField;
    }

    @Override
    public String toString() {
        return ("02" + "0000" + "00000000" + "00000000" + "00000000" + modbusField.getField()).toUpperCase();
    }
}
