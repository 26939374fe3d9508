/*
 * Fetches all items' registers with a single function 03 frame and passes each item to the view.
 * read finds the smallest and largest register address across the items, keeps them together with
 * the list, calls prepare and requests that whole range. On a reply, the hex value is cut into
 * 4-digit words and given with the stored range to distributionHexValue. Each item then goes
 * through parsing and success, followed by one complete call. An error goes to error and then
 * complete.
 */
package com.draradex.local.syl3005.presenter.parameters;

import android.content.Context;

import com.draradex.local.syl3005.instruction.reply.ReplyInstruction;
import com.draradex.local.syl3005.instruction.reply.business.ReplyOfReadBusinessField;
import com.draradex.local.syl3005.instruction.send.SendInstruction;
import com.draradex.local.syl3005.instruction.send.business.SendReadBusinessField;
import com.draradex.local.syl3005.model.WriteModel;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.presenter.BaseContract;
import com.draradex.localmodelibrary2.presenter.BasePresenter;
import com.draradex.localmodelibrary2.util.TextUtil;

import java.util.List;

/**
 * Reads the registers of all items with one function 03 request and gives each item its display
 * values.
 */
public class ParamsReadPresenter extends BasePresenter<SendInstruction, ReplyInstruction> {

    /**
     * Serial number handed unchanged to every SendInstruction built here.
     */
    private final String deviceSN;
    /**
     * Written by read and read back by the reply callback, so a reply is always mapped with the
     * most recently stored list and range.
     */
    private List<Item> items;
    private int startAddress;
    private int endAddress;

    public ParamsReadPresenter(Context context, String deviceSN) {
        super(context);
        this.deviceSN = deviceSN;
        setModel(new WriteModel(context, new BaseContract.IBaseModelCallback<ReplyInstruction>() {
            @Override
            public void getReplySuccess(ReplyInstruction reply) {
                String value = ((ReplyOfReadBusinessField) reply.getDataField().getBusinessField()).getValue();
                distributionHexValue(items, startAddress, endAddress, TextUtil.split(value, 4));
                for (Item item : items) {
                    parsing(item);
                    success(item);
                }
                complete();
            }

            @Override
            public void getReplyError(String error) {
                error(error);
                complete();
            }
        }));
    }

    public void read(List<Item> items) {
        this.items = items;
        // The extreme starting values let the first register set both bounds. For example,
        // registers at 20, 23 and 21 give range 20 to 23, and one request spans all of it,
        // including address 22.
        startAddress = Integer.MAX_VALUE;
        endAddress = 0;
        for (Item item : items) {
            for (Register register : item.getRegisters()) {
                startAddress = Math.min(startAddress, register.getAddress());
                endAddress = Math.max(endAddress, register.getAddress());
            }
        }
        prepare();
        request(new SendInstruction(deviceSN, new SendReadBusinessField("03", startAddress, endAddress)));
    }
}
