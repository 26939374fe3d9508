/*
 * Turns a RequestCommand into bytes and sends it through LoggerSocket to the configured host and
 * TCP port. check must pass on the whole reply before any callback result: it rejects bad framing,
 * a Modbus CRC mismatch or an exception answer. Only after that does send cut out the register
 * data of a read.
 */
package com.draradex.local.east_8306.model;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.model.bean.command.RequestCommand;
import com.draradex.localmode.util.LoggerSocket;

/**
 * Sends one RequestCommand to the logger (DeviceAddress) and hands back the Modbus answer: the register bytes of a
 * read (03/04) as hex, "" for an accepted write, or an error text.
 */
public final class CommandModel {

    public interface Callback {
        void onSuccess(String hexValue);

        void onError(String message);
    }

    private CommandModel() {
    }

    public static void send(RequestCommand command, Callback callback) {
        // Taken from the request, since the reply is judged against the function that was asked
        // for.
        final String function = command.getModbusFrame().getFunction();
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, HexConversionUtils.hexToBytes(command.toString()),
                new LoggerSocket.Callback() {
                    @Override
                    public void onReply(String hexReply) {
                        String[] bytes = HexConversionUtils.split(hexReply, 2);
                        String error = check(bytes, function);
                        if (error != null) {
                            callback.onError(error);
                        } else if ("03".equals(function) || "04".equals(function)) {
                            // After check, byte 26 is the function, so byte 27 is the read's byte
                            // count and the register bytes follow from byte 28.
                            int count = HexConversionUtils.hexToDec_U8(bytes[27]);
                            callback.onSuccess(HexConversionUtils.getContent(bytes, 28, 27 + count));
                        } else {
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onFailed() {
                        callback.onError("No reply from the logger");
                    }
                });
    }

    /** Null when the reply frame carries a Modbus answer to the function with a good CRC. */
    static String check(String[] bytes, String function) {
        // Frames under 32 bytes are rejected before any fixed index below is read; a frame must
        // start with A5 and end with 15.
        if (bytes == null || bytes.length < 32 || !"A5".equals(bytes[0]) || !"15".equals(bytes[bytes.length - 1])) {
            return "Bad reply frame";
        }
        // The Modbus part starts at byte 25, and the two bytes at length-4 and length-3 are its
        // CRC. The computed CRC16 goes through reverseHex before the comparison, since Modbus
        // sends its CRC low byte first.
        String modbus = HexConversionUtils.getContent(bytes, 25, bytes.length - 5);
        String crc = bytes[bytes.length - 4] + bytes[bytes.length - 3];
        if (!HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(modbus)).equals(crc)) {
            return "Bad CRC";
        }
        // If the function byte differs from the one requested, the reply counts as a Modbus
        // exception and byte 27 is reported as its code.
        if (!function.equalsIgnoreCase(bytes[26])) {
            return "Modbus exception " + bytes[27];
        }
        return null;
    }
}
