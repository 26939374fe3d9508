/*
 * Builds request frames around a business field and sends them to the address held by TestService.
 * Each reply is checked against the function code of its request. A read reply is split into
 * four-digit register words. Each send reports once through Callback, and a bad reply and no reply
 * both arrive as onFailed.
 */
package com.draradex.localmode.dy.model;

import com.draradex.localmode.dy.instruction.base.BusinessField;
import com.draradex.localmode.dy.instruction.base.DataField;
import com.draradex.localmode.dy.instruction.base.Instruction;
import com.draradex.localmode.dy.instruction.reply.business.ReplyOfReadBusinessField;
import com.draradex.localmode.dy.instruction.send.business.SendReadBusinessField;
import com.draradex.localmode.dy.instruction.send.business.SendWriteBusinessField;
import com.draradex.localmode.dy.task.TestService;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmodelibrary2.util.HexConversionUtil;
import com.draradex.localmodelibrary2.util.TextUtil;

/**
 * Builds the logger frames of this package (Instruction around a business field), sends them to
 * TestService's address and reads the replies.
 */
public final class LoggerModel {

    /**
     * Exactly one of the two methods is called per send.
     */
    public interface Callback {
        /** values: the read register words (4 hex digits each); empty after a write. */
        void onSuccess(String[] values);

        void onFailed();
    }

    /** The data field of a request: frame type 02, sensor type 0000, three zero times, then Modbus. */
    private static final class SendDataField extends DataField {
        @Override
        public String toString() {
            return "02" + "0000" + "00000000" + "00000000" + "00000000" + super.toString();
        }
    }

    private LoggerModel() {
    }

    /** A request frame: A5, length (LE), 1045, serial, logger SN (LE), data, checksum, 15. */
    public static Instruction build(String loggerSN, BusinessField businessField) {
        // The data field must be complete before the length and checksum are computed, since both
        // are derived from its text.
        DataField dataField = new SendDataField();
        dataField.setBusinessField(businessField);
        Instruction instruction = new Instruction();
        instruction.setStart("A5");
        // The length counts bytes of the data field only, as its hex length halved. Example: 23
        // bytes give 0017, which is stored byte-reversed as 1700.
        instruction.setDataLength(HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U16(dataField.toString().length() / 2)));
        instruction.setControlCode("1045");
        instruction.setSerial("0000");
        // The serial must be a decimal number, or Long.parseLong throws NumberFormatException. It
        // is written as 32-bit hex and byte-reversed.
        instruction.setDeviceSN(HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U32(Long.parseLong(loggerSN))));
        instruction.setDataField(dataField);
        // The checksum covers everything between the start byte and the checksum, so A5 and 15 are
        // left out of it.
        instruction.setChecksum(HexConversionUtil.getChecksum(instruction.getDataLength() + instruction.getControlCode()
                + instruction.getSerial() + instruction.getDeviceSN() + dataField));
        instruction.setEnd("15");
        return instruction;
    }

    public static void read(String loggerSN, int start, int end, Callback callback) {
        send(build(loggerSN, new SendReadBusinessField("03", start, end)), "03", callback);
    }

    public static void write(String loggerSN, int start, int end, String value, Callback callback) {
        send(build(loggerSN, new SendWriteBusinessField("10", start, end, value)), "10", callback);
    }

    private static void send(Instruction instruction, String function, Callback callback) {
        TestService service = TestService.getInstance();
        LoggerSocket.send(service.getServiceIp(), service.getServicePort(), instruction.getBytes(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                // A reply is valid only for the same function code as the request; anything else
                // is reported as a failure, as if no reply had come.
                if (!LoggerSocket.isValidReply(reply, function)) {
                    callback.onFailed();
                } else if ("03".equals(function)) {
                    // A null split result becomes an empty array, so onSuccess never gets null.
                    String[] values = TextUtil.split(new ReplyOfReadBusinessField(reply).getValue(), 4);
                    callback.onSuccess(values == null ? new String[0] : values);
                } else {
                    // A valid write reply carries no register words, so an empty array is passed.
                    callback.onSuccess(new String[0]);
                }
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }
}
