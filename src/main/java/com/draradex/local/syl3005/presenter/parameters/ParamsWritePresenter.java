/*
 * Drives the writing of one parameter: showDialog opens the dialog that fits the item's
 * interaction type, setValue records the item, puts that dialog into loading and sends a write
 * instruction, and the WriteModel reports back through modelCallback. The reply handlers read
 * currentItem to pick which dialog to dismiss or give the error, so setValue must run before a
 * reply arrives and each new write replaces the item that later replies refer to. An interaction
 * type outside 1 to 4 matches no case, so no dialog changes, though setValue still sends the
 * request.
 */
package com.draradex.local.syl3005.presenter.parameters;

import android.content.Context;

import com.draradex.local.syl3005.instruction.reply.ReplyInstruction;
import com.draradex.local.syl3005.instruction.send.SendInstruction;
import com.draradex.local.syl3005.instruction.send.business.SendWriteBusinessField;
import com.draradex.local.syl3005.model.WriteModel;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.presenter.BaseContract;
import com.draradex.localmodelibrary2.presenter.BasePresenter;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

/**
 * Writes one parameter with function code 06 (10 for several registers) and routes the outcome to
 * the dialog that matches the item's interaction type.
 */
public class ParamsWritePresenter extends BasePresenter<SendInstruction, ReplyInstruction> {

    private static final String FUNCTION_CODE = "06";

    /**
     * Serial number of the target device, passed into every SendInstruction built here.
     */
    private String deviceSN;

    /**
     * Set by setValue and read by both reply handlers; null until the first write.
     */
    private Item currentItem;

    public ParamsWritePresenter(Context context, String deviceSN) {
        super(context);
        this.deviceSN = deviceSN;
        // modelCallback is already assigned here, because instance field initializers run after
        // super(context) and before the rest of the constructor body.
        setModel(new WriteModel(context, modelCallback));
    }

    // 交互类型: 1 输入框, 2 单选, 3 多选, 4 时间
    private BaseContract.IBaseModelCallback<ReplyInstruction> modelCallback = new BaseContract.IBaseModelCallback<ReplyInstruction>() {

        @Override
        public void getReplySuccess(ReplyInstruction instruction) {
            // A reply that arrives after the view has gone is dropped.
            if (getViewCallback() == null)
                return;

            switch (currentItem.getValueInfo().getInteractionType()) {
                case 1:
                    ((IParamsViewCallback) getViewCallback()).inputDialogDismiss();
                    break;

                case 2:
                    ((IParamsViewCallback) getViewCallback()).unitermingDialogDismiss();
                    break;

                case 3:
                    ((IParamsViewCallback) getViewCallback()).multipleChoiceDialogDismiss();
                    break;

                case 4:
                    ((IParamsViewCallback) getViewCallback()).timeDialogDismiss();
                    break;
            }
        }

        @Override
        public void getReplyError(String error) {
            if (getViewCallback() == null)
                return;

            switch (currentItem.getValueInfo().getInteractionType()) {
                case 1:
                    ((IParamsViewCallback) getViewCallback()).onInputDialogError(error);
                    break;

                case 2:
                    ((IParamsViewCallback) getViewCallback()).onUnitermingDialogError(error);
                    break;

                case 3:
                    ((IParamsViewCallback) getViewCallback()).onMultipleChoiceDialogError(error);
                    break;

                // Unlike the other types, the time dialog is dismissed before the error is passed
                // on.
                case 4:
                    ((IParamsViewCallback) getViewCallback()).timeDialogDismiss();
                    ((IParamsViewCallback) getViewCallback()).onTimeDialogError(error);
                    break;
            }
        }
    };

    public void showDialog(Item item) {
        int type = item.getValueInfo().getInteractionType();

        switch (type) {
            case 1:
                ((IParamsViewCallback) getViewCallback()).showInputDialog(item);
                break;

            case 2:
                ((IParamsViewCallback) getViewCallback()).showUnitermingDialog(item);
                break;

            case 3:
                ((IParamsViewCallback) getViewCallback()).showMultipleChoiceDialog(item);
                break;

            case 4:
                ((IParamsViewCallback) getViewCallback()).showTimeDialog(item);
                break;
        }
    }

    public void setValue(String value, Item item) {
        // Without a view nothing is recorded or sent.
        if (getViewCallback() == null)
            return;

        currentItem = item;

        switch (item.getValueInfo().getInteractionType()) {
            case 1:
                ((IParamsViewCallback) getViewCallback()).inputDialogLoading();
                break;

            case 2:
                ((IParamsViewCallback) getViewCallback()).unitermingDialogLoading();
                break;

            case 3:
                ((IParamsViewCallback) getViewCallback()).multipleChoiceDialogLoading();
                break;

            case 4:
                ((IParamsViewCallback) getViewCallback()).timeDialogLoading();
                break;
        }

        SendInstruction instruction = getSendInstruction(value, item);
        request(instruction);
    }

    @SuppressWarnings("SameParameterValue")
    private SendInstruction getSendInstruction(String value, Item item) {
        // All of the item's registers are written: one with 06, several (the time) with 10, whose
        // register count and byte count go before the value.
        Register register = item.getRegisters().get(0);
        int registerAddress = register.getAddress();
        int endAddress = item.getRegisters().get(item.getRegisters().size() - 1).getAddress();
        // The count and the several test assume the registers are ordered by address and
        // contiguous, first to last.
        boolean several = endAddress > registerAddress;
        if (several) {
            // With registers at 100 and 101 and value 00010002, the count 101 - 100 + 1 = 2 goes
            // to decToHex_U16 and the byte count 8 / 2 = 4 to decToHex_U8, both ahead of the
            // value.
            value = HexConversionUtil.decToHex_U16(endAddress - registerAddress + 1) + HexConversionUtil.decToHex_U8(value.length() / 2) + value;
        }

        // A single register keeps the value as given and uses 06, so the value text must already
        // be hex with two characters per byte.
        SendWriteBusinessField businessField = new SendWriteBusinessField(several ? "10" : FUNCTION_CODE, registerAddress, endAddress, value);
        return new SendInstruction(deviceSN, businessField);
    }

    public Item getCurrentItem() {
        return currentItem;
    }
}
