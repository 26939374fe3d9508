/*
 * Sends one request with a chosen function code to the logger and turns the answer into item
 * values. read stores the target items in mItems, builds a one-command list and sends it. The
 * reply handler checks the logger framing, unescapes the inner frame, then checks its function and
 * CRC. It passes the value bytes and the stored items to distributionValues. Because mItems is
 * shared, a second read started before the first reply arrives replaces the list that the first
 * reply fills.
 */
package com.draradex.local.afore.three.model;

import android.content.Context;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.afore.three.base.model.BaseModel;
import com.draradex.local.afore.three.base.model.bean.item.BaseItem;
import com.draradex.local.afore.three.base.util.HexConversionUtils;
import com.draradex.local.afore.three.model.bean.command.RequestCommand;
import com.draradex.localmode.util.LoggerSocket;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of consecutive items with one function code (04 gives the status and fault lists): the reply frame
 * after the logger header is 02, unescaped address (2), time (2), function, values, CRC (2), 03.
 */
public class ThreeModel extends BaseModel<RequestCommand, ThreeModel.Callback> {

    public interface Callback {
        /**
         * Receives the list given to read, as returned by distributionValues filled with the
         * reply's values.
         */
        void onItems(List<BaseItem> items);

        void onError(String message);
    }

    /**
     * Set by read and read again when the reply arrives.
     */
    private List<BaseItem> mItems = new ArrayList<>();

    public ThreeModel(Context context, Callback callback) {
        super(context, callback);
    }

    public void read(String deviceSN, String functionCode, List<BaseItem> items) {
        mItems = items;
        List<RequestCommand> commands = new ArrayList<>();
        commands.add(new RequestCommand(deviceSN, functionCode, null));
        setRequestCommands(commands);
        // Index 0 makes getCurrentRequestCommand return the command just built.
        setRequestCommandIndex(0);
        request(getCurrentRequestCommand());
    }

    /** Drops the DLE (10) in front of each escaped 02, 03 or 10 byte. */
    static String unescape(String[] bytes, int from, int to) {
        StringBuilder builder = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // Example: 01 10 03 05 gives 010305. A 10 at the last index has no byte after it to
            // escape, so it is kept.
            if ("10".equals(bytes[i]) && i < to) {
                i++;
            }
            builder.append(bytes[i]);
        }
        return builder.toString();
    }

    @Override
    public void request(RequestCommand requestCommand) {
        final String function = requestCommand.getModbusFrame().getFunctionCode();
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, HexConversionUtils.hexToBytes(requestCommand.toString()),
                new LoggerSocket.Callback() {
                    @Override
                    public void onReply(String hexReply) {
                        String[] bytes = HexConversionUtils.split(hexReply, 2);
                        int etx = bytes == null ? -1 : bytes.length - 3;
                        // The ETX 03 must be the third byte from the end and the STX 02 must be
                        // byte 25, after the logger header; the escaped frame lies between them. A
                        // null split or a missing delimiter leaves frame empty, which the length
                        // test rejects. At least 16 hex characters means address, time, function,
                        // a two-byte CRC and at least one value byte, and the CRC is compared low
                        // byte first.
                        String frame = etx > 25 && "02".equals(bytes[25]) && "03".equals(bytes[etx]) ? unescape(bytes, 26, etx - 1) : "";
                        // address (2), time (2), function, values, CRC (2)
                        if (frame.length() < 16 || !function.equalsIgnoreCase(frame.substring(8, 10))
                                || !HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(frame.substring(0, frame.length() - 4)))
                                .equals(frame.substring(frame.length() - 4))) {
                            getModelCallback().onError("Bad reply: " + hexReply);
                            return;
                        }
                        // The values are the characters between the function byte, which ends at
                        // offset 10, and the four CRC characters.
                        getModelCallback().onItems(distributionValues(mItems, frame.substring(10, frame.length() - 4), function));
                    }

                    @Override
                    public void onFailed() {
                        // When no reply comes, the read ends with this error and mItems is not
                        // filled.
                        getModelCallback().onError("No reply from the logger");
                    }
                });
    }
}
