/*
 * A read or write panel for a register range. The start and end fields are hex, and each press
 * builds a DebugItemEntity holding the decimal start, the register count and the send time.
 * LoggerModel sends the frame and calls back once. Success fills in the timing and logs it;
 * failure logs only.
 */
package com.draradex.localmode.dy.view;

import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.dy.bean.DebugItemEntity;
import com.draradex.localmode.dy.model.LoggerModel;
import com.draradex.localmode.dy.task.TestService;
import com.draradex.localmode.util.LocalTarget;
import com.draradex.localmode.widget.DebugPanelBinding;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

/**
 * The module's screen: reads and writes a register range through the logger (TestService's
 * address) and logs each exchange with its timing.
 */
public class MainActivity extends AbstractActivity {

    public static final String EXTRA_DEVICE_SN = "deviceSn";

    private DebugPanelBinding binding;
    /**
     * Used when the intent has no serial; LoggerModel parses it as a decimal number, so it must
     * stay numeric.
     */
    private String loggerSN = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new DebugPanelBinding(this);
        setContentView(binding.getRoot());
        String sn = getIntent().getStringExtra(EXTRA_DEVICE_SN);
        if (sn != null) loggerSN = sn;
        // LoggerModel reads TestService's address on each send, so the address is applied here
        // before either button can send.
        LocalTarget.apply(TestService.getInstance()::setServiceIpAndPort);
        binding.btnRead.setOnClickListener(v -> read(binding.text(binding.etStart), binding.text(binding.etEnd)));
        binding.btnWrite.setOnClickListener(v -> write(binding.text(binding.etStart), binding.text(binding.etEnd), binding.text(binding.etValue)));
    }

    private DebugItemEntity newEntry(String start, String end) {
        DebugItemEntity entry = new DebugItemEntity();
        entry.setStartAddress(start);
        entry.setStartAddress10(HexConversionUtil.hexToDec_U16(start));
        // Register count is inclusive. Example: start 0010 and end 0013 are 16 and 19, giving 4
        // registers.
        entry.setAddressSize(HexConversionUtil.hexToDec_U16(end) - entry.getStartAddress10() + 1);
        entry.setRequestTime(System.currentTimeMillis());
        return entry;
    }

    void read(String start, String end) {
        DebugItemEntity entry = newEntry(start, end);
        // Start and end go to LoggerModel as decimal numbers; the hex start text is kept only for
        // the log.
        LoggerModel.read(loggerSN, entry.getStartAddress10(), HexConversionUtil.hexToDec_U16(end), new LoggerModel.Callback() {
            @Override
            public void onSuccess(String[] values) {
                entry.setReceiveTime(System.currentTimeMillis());
                // The delay is round-trip milliseconds from when the entry was built to the reply.
                entry.setDelay(entry.getReceiveTime() - entry.getRequestTime());
                entry.setReceiveSuccess(true);
                binding.log("read " + start + " x" + entry.getAddressSize() + " (" + entry.getDelay() + " ms): " + String.join(" ", values));
            }

            @Override
            public void onFailed() {
                // On failure the entry is left without a receive time or success flag.
                binding.log("read " + start + ": failed");
            }
        });
    }

    void write(String start, String end, String value) {
        DebugItemEntity entry = newEntry(start, end);
        LoggerModel.write(loggerSN, entry.getStartAddress10(), HexConversionUtil.hexToDec_U16(end), value, new LoggerModel.Callback() {
            @Override
            public void onSuccess(String[] values) {
                // writeTime holds the elapsed milliseconds, not a clock time.
                entry.setWriteTime(System.currentTimeMillis() - entry.getRequestTime());
                entry.setWriteSuccess(true);
                binding.log("write " + start + " = " + value + ": ok");
            }

            @Override
            public void onFailed() {
                binding.log("write " + start + ": failed");
            }
        });
    }
}
