/*
 * Dialog that asks for one value for a BaseItemEntity. It limits the characters that can be typed
 * according to the item's first register address and shows the allowed ranges as the hint. Confirm
 * checks the text, with spaces stripped, against the item's input ranges. Input that is out of
 * range or cannot be parsed shows a toast; otherwise the listener set through
 * setOnConfirmClickListener receives the click and can read getInputValue. Cancel dismisses the
 * dialog, but confirm never dismisses it itself.
 */
package com.draradex.localControl.invt_ble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.InputRangeEntity;
import com.draradex.localControl.invt_ble.util.HexConversionUtils;
import com.draradex.localControl.invt_ble.util.StringUtils;

import java.text.DecimalFormat;

/**
 * 输入框，控件样式
 */
public final class InputDialog extends Dialog {
    private static final String ACCEPTED_NUMBER = "0123456789";
    private TextView mTVItemTitle;
    private EditText mETValue;
    private TextView mTVConfirm;
    private TextView mTVCancel;

    private View.OnClickListener mConfirmClickListener;

    private final BaseItemEntity mItem;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            // With no confirm listener set, a tap on confirm matches neither branch and nothing
            // happens.
            if (id == R.id.tvConfirm && mConfirmClickListener != null) {
                if (isOutOfRange()) {
                    Toast.makeText(getContext(), R.string.local_invt_ble_input_out_range, Toast.LENGTH_SHORT).show();
                } else {
                    mConfirmClickListener.onClick(v);
                }
            } else if (id == R.id.tvCancel) {
                dismiss();
            }
        }
    };

    public InputDialog(@NonNull final Context context, final BaseItemEntity item) {
        super(context, R.style.Dialog_Default);
        // The item must be non-null and have at least one register, because setDigits reads
        // getRegisters().get(0).
        mItem = item;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_invt_ble_widget_input_dialog);
        // initWidget must run first, because it looks up the views that initListener and initData
        // use.
        initWidget();
        initListener();
        initData();
    }

    private void initWidget() {
        mTVItemTitle = findViewById(R.id.tvItemTitle);
        mETValue = findViewById(R.id.etValue);
        setDigits();
        mTVConfirm = findViewById(R.id.tvConfirm);
        mTVCancel = findViewById(R.id.tvCancel);
    }

    /**
     * 针对不同类型的地址设置限制输入字符
     */
    private void setDigits() {
        // The register address string is converted with hexToDec_U16 and then compared as a
        // decimal int.
        int address = HexConversionUtils.hexToDec_U16(mItem.getRegisters().get(0).getAddress());
        // The default set covers hex digits and the characters -, \ and . as written in the
        // literal.
        String acceptedNumber = "0123456789abcdefABCDEF-\\.";
        // Address 12289 accepts digits and all Latin letters; address 12318 accepts hex digits and
        // minus but no point.
        if (address == 12289) {
            acceptedNumber = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        } else if (address == 12318) {
            acceptedNumber = "0123456789abcdefABCDEF-";
        }
        mETValue.setKeyListener(DigitsKeyListener.getInstance(acceptedNumber));
    }

    private void initListener() {
        mTVConfirm.setOnClickListener(mClickListener);
        mTVCancel.setOnClickListener(mClickListener);
    }

    private void initData() {
        mTVItemTitle.setText(mItem.getItemTitle());
        mETValue.setHint(getHint());
    }

    private String getHint() {
        if (mItem.getInputRanges() == null || mItem.getInputRanges().size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (InputRangeEntity inputRange : mItem.getInputRanges()) {
            // Each range is formatted with a pattern derived from the item's ratio. For example,
            // ranges 0–100 and 200–300 under a whole-number pattern give "0~100,200~300".
            final DecimalFormat decimalFormat = StringUtils.getNumberDecimalFormat(BaseItemEntity.getPattern(mItem.getRatio()));
            String min = decimalFormat.format(inputRange.getMin());
            String max = decimalFormat.format(inputRange.getMax());
            sb.append(min).append("~").append(max).append(",");
        }
        // Drops the trailing comma; the range list is non-empty here, so the builder holds at
        // least one character.
        return sb.substring(0, sb.length() - 1);
    }

    private boolean isOutOfRange() {
        // With no ranges, any text is accepted, including empty or non-numeric text.
        if (mItem.getInputRanges() == null || mItem.getInputRanges().size() == 0) {
            return false;
        }

        // Spaces are stripped the same way as in getInputValue, so the checked text matches what
        // the listener reads.
        String input = mETValue.getText().toString().replaceAll(" ", "");
        try {
            double value = Double.parseDouble(input);
            return mItem.isOutOfInputRange(value);
        } catch (Exception e) {
            return true;
        }
    }

    public String getInputValue() {
        return mETValue.getText().toString().replaceAll(" ", "");
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width matches the parent, and the decor view adds 150 px of padding on each side, so
        // the dialog keeps side margins.
        window.getDecorView().setPadding(150, 0, 150, 0);
        window.setAttributes(params);
    }

    public void setOnConfirmClickListener(final View.OnClickListener onConfirmClickListener) {
        mConfirmClickListener = onConfirmClickListener;
    }
}
