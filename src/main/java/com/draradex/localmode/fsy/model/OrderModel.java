package com.draradex.localmode.fsy.model;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.localmode.fsy.order.base.BusinessField;
import com.draradex.localmode.fsy.order.base.DataField;
import com.draradex.localmode.fsy.order.base.Order;
import com.draradex.localmode.fsy.order.reply.business.ReplyOfReadBusinessField;
import com.draradex.localmode.fsy.order.reply.business.ReplyOfWriteBusinessField;
import com.draradex.localmode.fsy.order.send.business.SendOfReadBusinessField;
import com.draradex.localmode.fsy.order.send.business.SendOfWriteBusinessField;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmodelibrary.util.NumericUtil;
import com.draradex.localmodelibrary.util.TextUtil;

/**
 * Builds this package's logger frames (Order around a business field), sends them to the logger's
 * address (DeviceAddress) and reads the replies. A write sets one register (Modbus 06).
 */
public final class OrderModel {

    public interface Callback {
        /** The read value (hex) or, after a write, the function code the device echoed. */
        void onSuccess(String value);

        void onFailed();
    }

    /** The data field of a request: frame type 02, sensor type 0000, three zero times, then Modbus. */
    private static final class SendDataField extends DataField {
        @Override
        public String toString() {
            return "02" + "0000" + "00000000" + "00000000" + "00000000" + super.toString();
        }
    }

    private OrderModel() {
    }

    /** A request frame: A5, length (LE), 1045, serial, logger SN (LE), data, checksum, 15. */
    public static Order build(String loggerSN, BusinessField businessField) {
        DataField dataField = new SendDataField();
        dataField.setBusinessField(businessField);
        String length = NumericUtil.hexReverseOrder(NumericUtil.hexFill(NumericUtil.decToHex_Unsigned(dataField.toString().length() / 2), 2));
        String sn = NumericUtil.hexReverseOrder(NumericUtil.hexFill(Long.toHexString(Long.parseLong(loggerSN)), 4));
        Order order = new Order();
        order.setStart("A5");
        order.setDataLength(length);
        order.setControlCode("1045");
        order.setSerial("0000");
        order.setDeviceSN(sn);
        order.setDataField(dataField);
        order.setChecksum(com.draradex.localmode.util.LocalCodec.getChecksum(length + "1045" + "0000" + sn + dataField));
        order.setEnd("15");
        return order;
    }

    public static void read(String loggerSN, int start, int end, Callback callback) {
        send(build(loggerSN, new SendOfReadBusinessField("03", start, end)), "03", callback);
    }

    public static void write(String loggerSN, int address, String value, Callback callback) {
        send(build(loggerSN, new SendOfWriteBusinessField("06", address, value)), "06", callback);
    }

    private static void send(Order order, String function, Callback callback) {
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, order.getBytes(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                if (!LoggerSocket.isValidReply(reply, function)) {
                    callback.onFailed();
                } else if ("03".equals(function)) {
                    callback.onSuccess(new ReplyOfReadBusinessField(reply).getValue());
                } else {
                    callback.onSuccess(new ReplyOfWriteBusinessField(reply).getFunctionCode());
                }
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }
}
