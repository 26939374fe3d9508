/*
 * Turns a list of items into Modbus read commands, sends them one at a time over the logger
 * socket, and hands each reply's register data back to the items before the next command goes out.
 * Reads walk through the command list kept in the base model by index, while a write is a single
 * command sent outside that list. The items being read and the item being written sit in fields so
 * the one shared reply handler can reach them. A read reports onItems per command and then
 * onComplete, a write reports onWritten, and a bad or missing reply reports onError and stops the
 * chain.
 */
package com.draradex.local.syw.model;

import android.content.Context;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.syw.base.model.BaseModel;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.model.bean.item.Register;
import com.draradex.local.syw.base.util.HexConversionUtils;
import com.draradex.local.syw.model.bean.command.RequestCommand;
import com.draradex.localmode.util.LoggerSocket;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a directory's items (FC 03, one command per run of at most 100 registers) and writes one item (FC 10) over
 * the logger (DeviceAddress).
 */
public class ItemModel extends BaseModel<RequestCommand, ItemModel.Callback> {
    /**
     * Widest span one read command may cover, counted from its first register: start through start
     * + 99.
     */
    private static final int MAX_READ = 100;

    public interface Callback {
        void onItems(List<BaseItem> items);

        void onComplete();

        void onWritten(BaseItem item);

        void onError(String message);
    }

    /**
     * Items of the current read, replaced on every read call; each reply distributes its data over
     * these.
     */
    private List<BaseItem> mItems = new ArrayList<>();
    /**
     * The item and hex of the pending write; the hex is stored on the item only once the device
     * confirms.
     */
    private BaseItem mWriteItem;
    private String mWriteHex;

    public ItemModel(Context context, Callback callback) {
        super(context, callback);
    }

    public void read(String deviceSN, List<BaseItem> items) {
        mItems = items;
        List<Integer> addresses = new ArrayList<>();
        for (BaseItem item : items) {
            for (Register register : item.getRegisters()) {
                addresses.add(HexConversionUtils.hexToDec_U16(register.getAddress()));
            }
        }
        // Greedy grouping: each pass takes the lowest wanted address not yet covered and stretches
        // the command to the highest wanted address below start + 100. Example: addresses 0x10,
        // 0x11, 0x80, 0x200 give 0x10..0x11 (0x80 is 128, not below 16 + 100), then 0x80..0x80,
        // then 0x200..0x200. Addresses inside a span that no item uses are read as well.
        List<RequestCommand> commands = new ArrayList<>();
        int from = 0;
        while (true) {
            int start = Integer.MAX_VALUE, end = -1;
            for (int address : addresses) {
                if (address >= from) start = Math.min(start, address);
            }
            // No wanted address is left at or above from, so every one is covered.
            if (start == Integer.MAX_VALUE) break;
            for (int address : addresses) {
                if (address >= start && address < start + MAX_READ) end = Math.max(end, address);
            }
            commands.add(new RequestCommand(deviceSN, "03", HexConversionUtils.decToHex_U16(start), HexConversionUtils.decToHex_U16(end), null));
            // Duplicate addresses cost nothing, because the next pass skips everything up to end.
            from = end + 1;
        }
        setRequestCommands(commands);
        setRequestCommandIndex(0);
        // With no registers at all nothing is sent and the screen is told at once that reading is
        // done.
        if (commands.isEmpty()) {
            getModelCallback().onComplete();
        } else {
            request(getCurrentRequestCommand());
        }
    }

    /**
     * Writes from the first listed register's address to the last one's, with the hex cut to four
     * characters per register; the item needs at least one register and hex at least that many
     * characters, or get or substring throws.
     */
    public void write(String deviceSN, BaseItem item, String hex) {
        mWriteItem = item;
        mWriteHex = hex;
        List<Register> registers = item.getRegisters();
        request(new RequestCommand(deviceSN, "10", registers.get(0).getAddress(),
                registers.get(registers.size() - 1).getAddress(), hex.substring(0, registers.size() * 4)));
    }

    @Override
    public void request(RequestCommand requestCommand) {
        // Captured for the callback so the reply is checked against the function that was actually
        // sent.
        final RequestCommand.ModbusFrame frame = requestCommand.getModbusFrame();
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, HexConversionUtils.hexToBytes(requestCommand.toString()),
                new LoggerSocket.Callback() {
                    @Override
                    public void onReply(String hexReply) {
                        if (!LoggerSocket.isValidReply(hexReply, frame.getFunction())) {
                            getModelCallback().onError("Bad reply: " + hexReply);
                            return;
                        }
                        // A confirmed write: only now does the hex become the item's value, so a
                        // rejected write leaves the item unchanged.
                        if ("10".equals(frame.getFunction())) {
                            mWriteItem.setHexValue(mWriteHex);
                            getModelCallback().onWritten(mWriteItem);
                            return;
                        }
                        // The reply is split into two-character bytes; the byte at index 27 gives
                        // the data length n, and the data is taken starting at index 28, bounded
                        // by 27 + n.
                        String[] bytes = HexConversionUtils.split(hexReply, 2);
                        String data = HexConversionUtils.getContent(bytes, 28, 27 + HexConversionUtils.hexToDec_U8(bytes[27]));
                        int start = HexConversionUtils.hexToDec_U16(frame.getStartAddress());
                        // Inclusive last address of this command, e.g. start 0x0010 with size
                        // 0x0002 gives 0x0011.
                        String end = HexConversionUtils.decToHex_U16(start + HexConversionUtils.hexToDec_U16(frame.getAddressSize()) - 1);
                        List<BaseItem> items = distributionValues(mItems, frame.getStartAddress(), end, data);
                        for (BaseItem item : items) {
                            item.parsing();
                        }
                        getModelCallback().onItems(items);
                        // The next command is sent only from this reply, so reads run strictly one
                        // after another, and the early return on a bad reply ends the chain.
                        if (getRequestCommandIndex() + 1 < getRequestCommands().size()) {
                            setRequestCommandIndex(getRequestCommandIndex() + 1);
                            request(getCurrentRequestCommand());
                        } else {
                            getModelCallback().onComplete();
                        }
                    }

                    @Override
                    public void onFailed() {
                        getModelCallback().onError("No reply from the logger");
                    }
                });
    }
}
