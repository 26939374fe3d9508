/*
 * Turns a page's items into read commands, one per block, and sends them one at a time through
 * LoggerSocket. Each checked reply goes to distributionValues from BaseModel before the next
 * command is sent. A write sends a single command for one item. Between calls the class keeps
 * mItems for the running read, mWriteItem for the last write, and the command list and index held
 * by BaseModel.
 */
package com.draradex.local.afore.single.model;

import android.content.Context;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.afore.single.base.model.BaseModel;
import com.draradex.local.afore.single.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.util.HexConversionUtils;
import com.draradex.local.afore.single.model.bean.command.RequestCommand;
import com.draradex.localmode.util.LoggerSocket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a page's items, one command per data block (its bytes from the lowest start to the highest end address),
 * and writes one item's bytes (little-endian on the wire, ASCII as is). The reply carries the answer frame after
 * the logger header: 595A, 01, 00, block, function, start (2), count (2), data, CRC.
 */
public class SJModel extends BaseModel<RequestCommand, SJModel.Callback> {

    /**
     * onItems fires after each block's reply, and onComplete after the last block, or at once for
     * an empty list. onWritten follows a write reply, and onError a bad or missing reply; an error
     * stops the read chain.
     */
    public interface Callback {
        void onItems(List<BaseItem> items);

        void onComplete();

        void onWritten(BaseItem item);

        void onError(String message);
    }

    /**
     * Items of the running read, passed to distributionValues with every block reply.
     */
    private List<BaseItem> mItems = new ArrayList<>();
    /**
     * Item of the latest write; a second write sent before the first reply replaces it, so the
     * first reply then reports the second item.
     */
    private BaseItem mWriteItem;

    public SJModel(Context context, Callback callback) {
        super(context, callback);
    }

    public void read(String deviceSN, List<BaseItem> items) {
        mItems = items;
        // LinkedHashMap keeps blocks in first-seen order, so commands go out in item order.
        Map<String, int[]> blocks = new LinkedHashMap<>();
        for (BaseItem item : items) {
            int[] span = blocks.get(item.getBlock());
            if (span == null) {
                blocks.put(item.getBlock(), new int[]{item.getStartAddress(), item.getEndAddress()});
            } else {
                // Example: items at 10-11 and 20-23 in one block give the span 10-23, read as 14
                // bytes from 10 (23 - 10 + 1), gap included.
                span[0] = Math.min(span[0], item.getStartAddress());
                span[1] = Math.max(span[1], item.getEndAddress());
            }
        }
        List<RequestCommand> commands = new ArrayList<>();
        for (Map.Entry<String, int[]> block : blocks.entrySet()) {
            int[] span = block.getValue();
            // Function 03 reads; the null value becomes empty in the frame.
            commands.add(new RequestCommand(deviceSN, block.getKey(), "03", span[0], span[1] - span[0] + 1, null));
        }
        setRequestCommands(commands);
        // The index is reset before the first send; the reply handler advances it.
        setRequestCommandIndex(0);
        // An empty list still reports completion, so the caller always hears back.
        if (commands.isEmpty()) {
            getModelCallback().onComplete();
        } else {
            request(getCurrentRequestCommand());
        }
    }

    /** Writes the item's original value (set by its setters) to its bytes. */
    public void write(String deviceSN, BaseItem item) {
        mWriteItem = item;
        // Rule 1 values are ASCII and are sent in their own order; the others go through
        // reverseHex for the little-endian wire order. The byte count is half the hex length, so 4
        // digits write 2 bytes.
        String hex = item.getParserRule() == 1 ? item.getOriginalValue() : HexConversionUtils.reverseHex(item.getOriginalValue());
        request(new RequestCommand(deviceSN, item.getBlock(), "10", item.getStartAddress(), hex.length() / 2, hex));
    }

    @Override
    public void request(RequestCommand requestCommand) {
        // Final so that the reply handler can check this frame's function and read its addresses.
        final RequestCommand.ModbusFrame frame = requestCommand.getModbusFrame();
        // Sent to the host and TCP port held in DeviceAddress, as bytes converted from the
        // command's hex text.
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, HexConversionUtils.hexToBytes(requestCommand.toString()),
                new LoggerSocket.Callback() {
                    @Override
                    public void onReply(String hexReply) {
                        String[] bytes = HexConversionUtils.split(hexReply, 2);
                        // logger header 25 bytes, then 595A 01 00 block function start(2) count(2): data from byte 35
                        if (bytes == null || bytes.length < 39 || !"595A".equals(bytes[25] + bytes[26])
                                || !frame.getFunction().equals(bytes[30])) {
                            // A short reply, a missing 595A marker at bytes 25-26 or a function
                            // other than the request's ends the chain here, and later blocks are
                            // not read.
                            getModelCallback().onError("Bad reply: " + hexReply);
                            return;
                        }
                        // A write reply has no values to hand out; the item is marked unchanged
                        // and reported.
                        if ("10".equals(frame.getFunction())) {
                            mWriteItem.setChanged(false);
                            getModelCallback().onWritten(mWriteItem);
                            return;
                        }
                        // Start and count come from the sent frame, not from the reply, so the
                        // data maps onto the addresses that were asked for.
                        int start = HexConversionUtils.hexToDec_U16(frame.getStartAddress());
                        int size = HexConversionUtils.hexToDec_U16(frame.getAddressSize());
                        String data = HexConversionUtils.getContent(bytes, 35, bytes.length - 5);
                        getModelCallback().onItems(distributionValues(mItems, frame.getBlock(), start, start + size - 1, size, data));
                        // The next block goes out only after this reply, so there is one command
                        // in flight at a time.
                        if (getRequestCommandIndex() + 1 < getRequestCommands().size()) {
                            setRequestCommandIndex(getRequestCommandIndex() + 1);
                            request(getCurrentRequestCommand());
                        } else {
                            getModelCallback().onComplete();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // There is no retry; the read stops with the blocks already delivered.
                        getModelCallback().onError("No reply from the logger");
                    }
                });
    }
}
