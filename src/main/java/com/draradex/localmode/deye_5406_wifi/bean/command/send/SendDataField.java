package com.draradex.localmode.deye_5406_wifi.bean.command.send;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseDataField;

/** The data field of a request: frame type 02, sensor type 0000, three zero times, then Modbus. */
public final class SendDataField extends BaseDataField {

    public SendDataField(BaseBusinessField businessField) {
        setBusinessField(businessField);
    }

    @Override
    public String toString() {
        return "02" + "0000" + "00000000" + "00000000" + "00000000" + super.toString();
    }
}
