/*
 * Turns a user's new value for a parameter item into a register write and drives that item's
 * dialog along the way. showDialog opens the dialog. setValue records the item, shows loading and
 * sends a SendInstruction through request. The model then reports back through modelCallback,
 * which dismisses the dialog on success or passes the error on failure. currentItem is the state
 * shared between setValue and the callbacks, so each reply is handled with the item from the most
 * recent setValue call.
 */
package com.draradex.local.invt8404.presenter.parameters;

import android.content.Context;

import com.draradex.local.invt8404.instruction.reply.ReplyInstruction;
import com.draradex.local.invt8404.instruction.send.SendInstruction;
import com.draradex.local.invt8404.instruction.send.business.SendWriteBusinessField;
import com.draradex.local.invt8404.model.WriteModel;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.presenter.BaseContract;
import com.draradex.localmodelibrary2.presenter.BasePresenter;

/**
 * Sends register writes and opens, loads and closes the dialog for each item's interaction
 * type: 1 input, 2 uniterming, 3 drop-down, 4 time. Other types are ignored.
 */
public class ParamsWritePresenter extends BasePresenter<SendInstruction, ReplyInstruction>
{
    /**
     * Function code passed to every SendWriteBusinessField built here.
     */
    private static final String FUNCTION_CODE = "10";

    private String deviceSN;
    /**
     * Set by setValue and read by both callbacks to choose which dialog to close or notify; null
     * until the first setValue.
     */
    private Item currentItem;

    public ParamsWritePresenter(Context context, String deviceSN)
    {
        super(context);
        this.deviceSN = deviceSN;
        // modelCallback is a field initializer, which runs before this constructor body, so the
        // model receives a non-null callback.
        setModel(new WriteModel(context, modelCallback));
    }


    private BaseContract.IBaseModelCallback<ReplyInstruction> modelCallback = new BaseContract.IBaseModelCallback<ReplyInstruction>()
    {
        @Override
        public void getReplySuccess(ReplyInstruction replyInstruction)
        {
            if (getViewCallback() == null)
            {
                return;
            }
            // A reply that arrives before any setValue finds currentItem null and throws here.
            switch (currentItem.getValueInfo().getInteractionType())
            {
                case 1://输入弹框
                    ((IParamsViewCallback) getViewCallback()).inputDialogDismiss();
                    break;
                case 2://统调弹框
                    ((IParamsViewCallback) getViewCallback()).unitermingDialogDismiss();
                    break;
                case 3://下拉弹框
                    ((IParamsViewCallback) getViewCallback()).multipleChoiceDialogDismiss();
                    break;
                case 4://时间弹框
                    ((IParamsViewCallback) getViewCallback()).timeDialogDismiss();
                    break;
            }
        }

        @Override
        public void getReplyError(String errInfo)
        {
            if (getViewCallback() == null)
            {
                return;
            }
            // For the time dialog the error path closes the dialog and then reports the error; the
            // other types only report it.
            switch (currentItem.getValueInfo().getInteractionType())
            {
                case 1://输入弹框
                    ((IParamsViewCallback) getViewCallback()).onInputDialogError(errInfo);
                    break;
                case 2://统调弹框
                    ((IParamsViewCallback) getViewCallback()).onUnitermingDialogError(errInfo);
                    break;
                case 3://下拉弹框
                    ((IParamsViewCallback) getViewCallback()).onMultipleChoiceDialogError(errInfo);
                    break;
                case 4://时间弹框
                    ((IParamsViewCallback) getViewCallback()).timeDialogDismiss();
                    ((IParamsViewCallback) getViewCallback()).onTimeDialogError(errInfo);
                    break;
            }
        }
    };


    /**
     * Unlike the other methods this does not check for a missing view callback, so it must only be
     * called while a view is attached.
     */
    public void showDialog(Item item)
    {
        switch (item.getValueInfo().getInteractionType())
        {
            case 1://输入弹框
                ((IParamsViewCallback) getViewCallback()).showInputDialog(item);
                break;
            case 2://统调弹框
                ((IParamsViewCallback) getViewCallback()).showUnitermingDialog(item);
                break;
            case 3://下拉弹框
                ((IParamsViewCallback) getViewCallback()).showMultipleChoiceDialog(item);
                break;
            case 4://时间弹框
                ((IParamsViewCallback) getViewCallback()).showTimeDialog(item);
                break;
        }

    }

    public void setValue(String value, Item item)
    {
        if (getViewCallback() == null)
        {
            return;
        }
        // Stored before request is called so that the reply callbacks read this item.
        currentItem = item;
        switch (item.getValueInfo().getInteractionType())
        {
            case 1://输入弹框
                ((IParamsViewCallback) getViewCallback()).inputDialogLoading();
                break;
            case 2://统调弹框
                ((IParamsViewCallback) getViewCallback()).unitermingDialogLoading();
                break;
            case 3://下拉弹框
                ((IParamsViewCallback) getViewCallback()).multipleChoiceDialogLoading();
                break;
            case 4://时间弹框
                ((IParamsViewCallback) getViewCallback()).timeDialogLoading();
                break;
        }

        // Loading is shown before sending, and modelCallback later replaces it on success or
        // error.
        SendInstruction sendInstruction = getSendInstruction(value, item);
        request(sendInstruction);
    }

    private SendInstruction getSendInstruction(String value, Item item)
    {
        // The item's registers, first to last, are written with function code 10.
        int address = item.getRegisters().get(0).getAddress();
        // The last register's address closes the range, so registers at 4096 and 4097 give a count
        // of 2. An empty register list makes get(0) throw.
        int end = item.getRegisters().get(item.getRegisters().size() - 1).getAddress();
        SendWriteBusinessField businessField = new SendWriteBusinessField(FUNCTION_CODE, address, end, value);
        // deviceSN from the constructor goes with every instruction.
        return new SendInstruction(deviceSN, businessField);
    }

    public Item getCurrentItem()
    {
        return currentItem;
    }
}
