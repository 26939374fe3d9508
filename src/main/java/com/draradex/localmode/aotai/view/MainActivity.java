/*
 * A debug screen where the user enters a start and end register address in hex and a value, then
 * reads or writes that range over Bluetooth. Each exchange's result and timing is logged to the
 * panel. newEntry records the range and request time; read and write send through LocalBle and
 * fill in timing and validity in the callback. A single-register write (start equal to end) uses
 * Modbus 06, a range uses 10.
 */
package com.draradex.localmode.aotai.view;

import com.draradex.localmode.aotai.bean.DebugItemEntity;
import com.draradex.localmode.aotai.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.aotai.bean.command.ReplyOfWriteCommand;
import com.draradex.localmode.aotai.bean.command.SendOfReadCommand;
import com.draradex.localmode.aotai.bean.command.SendOfWriteCommand;
import com.draradex.localmode.aotai.util.HexConversionUtils;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.util.LocalBle;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmode.widget.DebugPanelBinding;

/**
 * The module's screen: reads and writes a register range over Bluetooth (one register with Modbus
 * 06, more with 10) and logs each exchange.
 */
public class MainActivity extends AbstractActivity {

    private DebugPanelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new DebugPanelBinding(this);
        setContentView(binding.getRoot());
        DebugPanelBinding b = binding;
        b.btnRead.setOnClickListener(v -> read(b.text(b.etStart), b.text(b.etEnd)));
        b.btnWrite.setOnClickListener(v -> write(b.text(b.etStart), b.text(b.etEnd), b.text(b.etValue)));
    }

    /**
     * Size counts both ends: start 0010 and end 0013 give 0x13 − 0x10 + 1 = 4 registers. An end
     * below the start gives zero or a negative size, which is passed on as is.
     */
    private DebugItemEntity newEntry(String start, String end) {
        DebugItemEntity entry = new DebugItemEntity();
        entry.setStartAddress(start);
        entry.setStartAddress10(HexConversionUtils.hexToDec_U16(start));
        entry.setAddressSize(HexConversionUtils.hexToDec_U16(end) - HexConversionUtils.hexToDec_U16(start) + 1);
        entry.setRequestTime(System.currentTimeMillis());
        return entry;
    }

    /**
     * Delay runs from entry creation to the reply callback. A valid reply is logged as its
     * register values joined by spaces, an invalid one as failed with the raw reply, and a missing
     * reply without timing.
     */
    void read(String start, String end) {
        DebugItemEntity entry = newEntry(start, end);
        LocalBle.send(new SendOfReadCommand(start, end).toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                entry.setReceiveTime(System.currentTimeMillis());
                entry.setDelay(entry.getReceiveTime() - entry.getRequestTime());
                entry.setReceiveSuccess(ReplyOfReadCommand.isValidReplyCommand(reply));
                binding.log("read " + start + " x" + entry.getAddressSize() + " (" + entry.getDelay() + " ms): "
                        + (entry.isReceiveSuccess() ? String.join(" ", new ReplyOfReadCommand(reply).getValue()) : "failed " + reply));
            }

            @Override
            public void onFailed() {
                binding.log("read " + start + ": no reply");
            }
        });
    }

    void write(String start, String end, String value) {
        DebugItemEntity entry = newEntry(start, end);
        // The hex strings are compared as text, so "0010" and "10" count as different and select
        // function 10.
        LocalBle.send(new SendOfWriteCommand(start, end, value, start.equals(end) ? "06" : "10").toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                // writeTime holds elapsed milliseconds since the request, not a timestamp.
                entry.setWriteTime(System.currentTimeMillis() - entry.getRequestTime());
                entry.setWriteSuccess(ReplyOfWriteCommand.isValidReplyCommand(reply));
                binding.log("write " + start + " = " + value + ": " + (entry.isWriteSuccess() ? "ok" : "failed " + reply));
            }

            @Override
            public void onFailed() {
                binding.log("write " + start + ": no reply");
            }
        });
    }
}
