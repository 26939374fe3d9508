package com.draradex.local.east_8306.base.model.bean.command.igen;

/**
 * The logger data-field header in front of the Modbus frame: frame type 02 (pass-through), sensor type 0000,
 * then total working, power-on and offset times (4 bytes each, 0 in a request).
 */
public class RequestDataField {
    private final String frameType = "02";
    private final String sensorType = "0000";
    private final String times = "000000000000000000000000";

    @Override
    public String toString() {
        return frameType + sensorType + times;
    }
}
