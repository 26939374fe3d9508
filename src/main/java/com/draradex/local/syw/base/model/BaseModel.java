/*
 * Holds the shared state of a model that sends a list of request commands one at a time: the
 * context, the callback, the command list and the index of the current command. Subclasses
 * implement request and drive the index. distributionValues splits a hex reply into 4-digit
 * register values and writes each one into the register whose address falls inside the start to
 * end range.
 */
package com.draradex.local.syw.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.model.bean.item.Register;
import com.draradex.local.syw.base.util.HexConversionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModel<RequestCommand, IModelCallback> {

    private Context             mContext;
    private IModelCallback      mModelCallback;

    private List<RequestCommand> mRequestCommands = new ArrayList<>();
    /**
     * Index into mRequestCommands that getCurrentRequestCommand reads; it starts at 0.
     */
    private int mRequestCommandIndex;

    public BaseModel(Context context, IModelCallback modelCallback) {
        mContext = context;
        mModelCallback = modelCallback;
    }

    /**
     * 发送请求
     */
    public abstract void request(RequestCommand requestCommand);

    /**
     * 分配数值到寄存器中
     * @param baseItems 配置项
     * @param startAddress 起始地址
     * @param endAddress 结束地址
     * @param hexValue 数值
     * @return 寄存器地址在起止范围内的配置项
     */
    protected List<BaseItem> distributionValues(List<BaseItem> baseItems, String startAddress, String endAddress, String hexValue) {
        // An item is added once for each of its registers in range, so an item with two registers
        // in range appears twice.
        List<BaseItem> itemsInRange = new ArrayList<>();
        /**
         * 解析数值点
         */
        String[] values = null;
        // Each register holds 4 hex digits; for example "00010002" splits into "0001" and "0002".
        // A null or empty string, or a length that is not a multiple of 4, leaves values null, so
        // no register gets a value but in-range items are still returned.
        if (!TextUtils.isEmpty(hexValue) && (hexValue.length() % 4) == 0) {
            int size = hexValue.length() / 4;
            values = new String[size];
            for (int i = 0; i < size; i++) {
                values[i] = hexValue.substring(i * 4, 4 + i * 4);
            }
        }

        /**
         * 分配规则
         */
        for (BaseItem item : baseItems) {
            for (Register register : item.getRegisters()) {
                int decAddress = HexConversionUtils.hexToDec_U16(register.getAddress());
                int decStartAddress = HexConversionUtils.hexToDec_U16(startAddress);
                int decEndAddress = HexConversionUtils.hexToDec_U16(endAddress);

                /**存在数值*/
                if (decAddress >= decStartAddress && decAddress <= decEndAddress) {
                    /**存在解析点*/
                    if (values != null && values.length > decAddress - decStartAddress) {
                        register.setValue(values[decAddress - decStartAddress]);
                    }
                    itemsInRange.add(item);
                }
            }
        }
        return itemsInRange;
    }

    protected final Context getContext() {
        return mContext;
    }

    protected final IModelCallback getModelCallback() {
        return mModelCallback;
    }

    protected final List<RequestCommand> getRequestCommands() {
        return mRequestCommands;
    }

    protected void setRequestCommands(List<RequestCommand> requestCommands) {
        mRequestCommands = requestCommands;
    }

    protected final int getRequestCommandIndex() {
        return mRequestCommandIndex;
    }

    protected void setRequestCommandIndex(int requestCommandIndex) {
        mRequestCommandIndex = requestCommandIndex;
    }

    /**
     * 获取当前请求命令对象
     */
    protected final RequestCommand getCurrentRequestCommand() {
        // Fails with IndexOutOfBoundsException when the index is outside the list.
        return mRequestCommands.get(mRequestCommandIndex);
    }
}
