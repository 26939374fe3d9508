/*
 * Reads the report as a strict chain: the SN, version and time reads each start only from the
 * success callback of the read before, and the item reads start after the time read, so at most
 * one request is in flight. Each stage hands its result to the IModel as soon as it arrives.
 * setReportItems is the last call of a run, both after the final item run and on the first failed
 * read. mItems is the state shared by the two ends of the chain.
 */
package com.draradex.local.east_8306.model;

import android.content.Context;

import com.draradex.local.east_8306.base.model.bean.item.Register;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.contract.ReportContract;
import com.draradex.local.east_8306.model.bean.ReportItem;
import com.draradex.local.east_8306.model.bean.command.RequestCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the auto-test report from the device: the inverter SN (ASCII, 0x0003..0x0007), the firmware version
 * (0x0010..0x0011), the test time (0x0020..0x0025: year-2000, month, day, hour, minute, second), then the registers
 * of every report item, one FC 03 read per run of at most 100 registers.
 */
public class ReportModel {
    private static final int SN_START = 0x0003, SN_END = 0x0007;
    private static final int VERSION_START = 0x0010, VERSION_END = 0x0011;
    private static final int TIME_START = 0x0020, TIME_END = 0x0025;
    /**
     * Caps one item read at the window start..start+99, so a single command never spans more than
     * 100 registers.
     */
    private static final int MAX_READ = 100;

    private final Context mContext;
    private final ReportContract.IModel mIModel;
    /**
     * Kept as a field because the error callback in read has no items parameter; it delivers this
     * list with whatever register values were set before the failure.
     */
    private List<ReportItem> mItems = new ArrayList<>();

    public ReportModel(Context context, ReportContract.IModel iModel) {
        mContext = context;
        mIModel = iModel;
    }

    public void getReportValues(String sn, List<ReportItem> items) {
        // Set before the first read, so an error at any stage reports this call's items rather
        // than those of an earlier call.
        mItems = items;
        read(sn, SN_START, SN_END, hex -> {
            mIModel.setSN(HexConversionUtils.hexToText(hex));
            read(sn, VERSION_START, VERSION_END, version -> {
                // The version hex is shown unconverted, so the device's raw digits follow the "V".
                mIModel.setVersion("V" + version);
                read(sn, TIME_START, TIME_END, time -> {
                    mIModel.setTime(formatTime(time));
                    // Item reads start only after the time read succeeded; a failure earlier in
                    // the chain ends the report with no item values.
                    readItems(sn, items);
                });
            });
        });
    }

    /**
     * Flattens the five register fields of every item into one list in catalog order. Values are
     * later set on the Register objects the getters returned here.
     */
    private void readItems(String sn, List<ReportItem> items) {
        List<Register> registers = new ArrayList<>();
        for (ReportItem item : items) {
            for (Register register : new Register[]{item.getStepResult(), item.getLimitValue(), item.getLimitTime(),
                    item.getTripValue(), item.getTripTime()}) {
                // An item with no register for a field simply contributes nothing for it.
                if (register != null) {
                    registers.add(register);
                }
            }
        }
        // Starting from 0 makes the first run begin at the lowest address in the list.
        readRuns(sn, registers, 0, items);
    }

    /** Reads from the lowest address not yet read, up to MAX_READ registers, until every register has its value. */
    private void readRuns(String sn, List<Register> registers, int from, List<ReportItem> items) {
        // The first loop finds the lowest address not yet read; the second finds the highest
        // address within 100 of it. Example: addresses 0x0100, 0x0105 and 0x0170 with from 0 give
        // start 256 and end 261, because 368 is outside 256..355. The next call, with from 262,
        // reads 368..368, and the call after that finds nothing.
        int start = Integer.MAX_VALUE, end = -1;
        for (Register register : registers) {
            int address = HexConversionUtils.hexToDec_U16(register.getAddress());
            if (address >= from) {
                start = Math.min(start, address);
            }
        }
        // No address at or above from remains, so the recursion stops and the items are delivered
        // exactly once.
        if (start == Integer.MAX_VALUE) {
            mIModel.setReportItems(items);
            return;
        }
        for (Register register : registers) {
            int address = HexConversionUtils.hexToDec_U16(register.getAddress());
            if (address >= start && address < start + MAX_READ) {
                end = Math.max(end, address);
            }
        }
        final int first = start, last = end;
        // Gaps between addresses inside the run are read too; only the lowest and highest
        // addresses set the span.
        read(sn, first, last, hex -> {
            for (Register register : registers) {
                // Each register is 4 hex digits of the reply. In the example run starting at
                // 0x0100, the register at 0x0105 gets index 5 and takes characters 20 to 24. The
                // bound check skips registers outside this run.
                int index = HexConversionUtils.hexToDec_U16(register.getAddress()) - first;
                if (index >= 0 && index <= last - first) {
                    register.setValue(hex.substring(index * 4, index * 4 + 4));
                }
            }
            // last is at least start, which is at least from, so every step moves forward and the
            // recursion ends.
            readRuns(sn, registers, last + 1, items);
        });
    }

    /**
     * Splits the six time registers into 4-digit groups. Only the first group gets 2000 added, and
     * each group is printed in decimal. Locale.ROOT keeps the digits ASCII whatever the device
     * locale is.
     */
    private String formatTime(String hex) {
        String[] v = HexConversionUtils.split(hex, 4);
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", HexConversionUtils.hexToDec_U16(v[0]) + 2000,
                HexConversionUtils.hexToDec_U16(v[1]), HexConversionUtils.hexToDec_U16(v[2]),
                HexConversionUtils.hexToDec_U16(v[3]), HexConversionUtils.hexToDec_U16(v[4]),
                HexConversionUtils.hexToDec_U16(v[5]));
    }

    private interface OnValue {
        void onValue(String hex);
    }

    /** One FC 03 read; a failure ends the report with what has been read so far. */
    private void read(String sn, int start, int end, OnValue onValue) {
        // The FC 03 command takes the addresses as U16 hex.
        RequestCommand command = new RequestCommand.Builder(sn, "03", HexConversionUtils.decToHex_U16(start),
                HexConversionUtils.decToHex_U16(end)).build();
        CommandModel.send(command, new CommandModel.Callback() {
            @Override
            public void onSuccess(String hexValue) {
                onValue.onValue(hexValue);
            }

            @Override
            public void onError(String message) {
                // The error message is not passed on, and no later stage of the chain runs.
                mIModel.setReportItems(mItems);
            }
        });
    }
}
