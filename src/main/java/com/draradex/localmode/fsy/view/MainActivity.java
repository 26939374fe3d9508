/*
 * A panel that reads a register range and writes a single register through OrderModel, logging
 * each result. The device serial comes from the intent. Addresses are typed as hex and converted
 * to decimal before sending. A write goes to the start field's address and ignores the end field.
 */
package com.draradex.localmode.fsy.view;

import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.fsy.model.OrderModel;
import com.draradex.localmode.widget.DebugPanelBinding;
import com.draradex.localmodelibrary.util.NumericUtil;

/**
 * The module's screen: reads a register range and writes one register (its start address)
 * through the logger, and logs each exchange.
 */
public class MainActivity extends AbstractActivity {

    public static final String EXTRA_DEVICE_SN = "deviceSn";

    private DebugPanelBinding binding;
    /**
     * The fallback when the intent has no serial; OrderModel parses it as a decimal number.
     */
    private String loggerSN = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new DebugPanelBinding(this);
        setContentView(binding.getRoot());
        String sn = getIntent().getStringExtra(EXTRA_DEVICE_SN);
        if (sn != null) loggerSN = sn;
        binding.btnRead.setOnClickListener(v -> {
            String start = binding.text(binding.etStart);
            // Both addresses are parsed from hex text; the start text is kept as typed for the
            // log.
            OrderModel.read(loggerSN, NumericUtil.hexToDec_Unsigned(start), NumericUtil.hexToDec_Unsigned(binding.text(binding.etEnd)),
                    new OrderModel.Callback() {
                        @Override
                        public void onSuccess(String value) {
                            // The value is logged as the hex text OrderModel returns, without
                            // splitting it into registers.
                            binding.log("read " + start + ": " + value);
                        }

                        @Override
                        public void onFailed() {
                            binding.log("read " + start + ": failed");
                        }
                    });
        });
        binding.btnWrite.setOnClickListener(v -> {
            String address = binding.text(binding.etStart);
            // The typed value is widened by NumericUtil.hexFill with width 2 before sending, and
            // the padded form is what gets logged.
            String value = NumericUtil.hexFill(binding.text(binding.etValue), 2);
            OrderModel.write(loggerSN, NumericUtil.hexToDec_Unsigned(address), value, new OrderModel.Callback() {
                @Override
                public void onSuccess(String function) {
                    // The echoed function code passed to onSuccess is not shown; a valid reply is
                    // enough to log ok.
                    binding.log("write " + address + " = " + value + ": ok");
                }

                @Override
                public void onFailed() {
                    binding.log("write " + address + ": failed");
                }
            });
        });
    }
}
