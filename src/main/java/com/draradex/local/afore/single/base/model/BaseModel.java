/*
 * Base class for models that turn a device reply into display values for parameter items.
 * Subclasses keep a list of request commands and a current index through the protected setters,
 * read the active command with getCurrentRequestCommand, and implement the abstract request for
 * one command. When a reply arrives, distributionValues takes the items of one block and cuts each
 * item's hex out of the reply with parseOriginalValue. It then turns that hex into text with
 * parseValue according to the item's parser rule, and fills child items from the parent's hex. The
 * context and callback are fixed at construction and shared with subclasses through getters.
 */
package com.draradex.local.afore.single.base.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draradex.local.afore.single.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.util.HexConversionUtils;
import com.draradex.local.afore.single.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：数据管理
 */
public abstract class BaseModel<RequestCommand, IModelCallback> {

    private Context mContext;

    private IModelCallback mModelCallback;

    /**
     * Commands of the current request cycle; setRequestCommands stores the caller's list itself,
     * so later changes to that list show up here.
     */
    private List<RequestCommand> mRequestCommands = new ArrayList<>();

    /**
     * Position in mRequestCommands that getCurrentRequestCommand reads; it is not checked against
     * the list size when set.
     */
    private int mRequestCommandIndex;

    public BaseModel(Context context, IModelCallback modelCallback) {
        this.mContext = context;
        this.mModelCallback = modelCallback;
    }

    public abstract void request(RequestCommand requestCommand);

    /**
     * 获取当前缓存地址命令。
     *
     * @return 请求地址命令。
     */
    protected final RequestCommand getCurrentRequestCommand() {
        // Needs 0 <= index < list size, otherwise List.get throws IndexOutOfBoundsException.
        return mRequestCommands.get(mRequestCommandIndex);
    }

    /**
     * 将返回值分配到相应的参数项。
     *
     * @param dataList 原数据列表。
     * @param block   分组。
     * @param startAddress 起始地址。
     * @param endAddress 结束地址。
     * @param dataLen 返回值最少字节数。
     * @param response 返回值。
     * @return 分配值结果集合。
     */
    protected List<BaseItem> distributionValues(List<BaseItem> dataList, String block, int startAddress, int endAddress, int dataLen, String response) {
        // Only items whose block equals the given block are filled and returned, in dataList
        // order. If the reply splits into fewer than dataLen pieces, the list stays empty and no
        // item is touched.
        List<BaseItem> results = new ArrayList<>();
        String[] datas = HexConversionUtils.splitString(response);
        if (datas != null && datas.length > 0 && datas.length >= dataLen) {
            for (BaseItem entity : dataList) {
                // equals is called on the argument, so block must not be null, while an item's own
                // block may be null.
                if (!block.equals(entity.getBlock())) {
                    continue;
                }

                // The parent's hex is cut relative to startAddress, the first address covered by
                // the reply.
                String hex = parseOriginalValue(entity, startAddress, dataLen, response);
                entity.setOriginalValue(hex);

                if (entity.getChildItemList() != null && !entity.getChildItemList().isEmpty()) {
                    List<String> temp = new ArrayList<>();
                    for (BaseItem child : entity.getChildItemList()) {
                        // Each child is cut from the reversed parent hex, using the parent's start
                        // address as the base and the number of children as the minimum piece
                        // count; with three children, a reversed hex that splits into fewer than
                        // three pieces gives every child an empty string.
                        String hexChild = parseOriginalValue(child,
                                entity.getStartAddress(), entity.getChildItemList().size(), HexConversionUtils.reverseHex(hex));
                        child.setOriginalValue(hexChild);

                        String valueChild = parseValue(child, hexChild);
                        child.setValue(valueChild);

                        child.setLoading(false);
                        child.setChanged(false);

                        // Each child adds one line of the form title：value to the parent's values
                        // list.
                        temp.add(child.getTitle() + "：" + valueChild);
                    }
                    entity.setValues(temp);
                }

                // This runs after the child lines are stored, so a parent with rule 2 or 95
                // replaces those lines with its own list.
                String value = parseValue(entity, hex);
                entity.setValue(value);

                entity.setLoading(false);

                results.add(entity);
            }
        }
        return results;
    }

    /**
     * Copies entity.getDataLen() pieces starting at the item's offset from startAddress: rule 1
     * keeps them in order, and any other rule reverses them. Example: item start 16, reply start
     * 12 and data length 2 give diff 4, so rule 1 yields datas[4]+datas[5] and other rules yield
     * datas[5]+datas[4]. Pieces past the end are skipped, so the result can be shorter, and a
     * reply with fewer than dataLen pieces gives an empty string.
     */
    private String parseOriginalValue(BaseItem entity, int startAddress, int dataLen, String response) {
        String hex;
        String[] datas = HexConversionUtils.splitString(response);
        if (datas != null && datas.length >= dataLen) {
            // An item that starts before the reply start gets diff 0 through the max below, so it
            // reads from the first piece.
            int entityStartAddress = entity.getStartAddress();
            int entityEndAddress = entity.getEndAddress();
            int entityDataLen = entity.getDataLen();

            //报文
            int diff = Math.max(entityStartAddress - startAddress, 0);
            StringBuilder stringBuilder = new StringBuilder();
            // 1：ASCII 文本，按顺序读取
            if (entity.getParserRule() == 1) {
                for (int i = 0; i < entityDataLen; i++) {
                    if (datas.length > (diff + i)) {
                        stringBuilder.append(datas[diff + i]);
                    }
                }
            } else {
                //倒序
                for (int index = entityDataLen - 1; index >= 0; index--) {
                    if (datas.length > (diff + index)) {
                        stringBuilder.append(datas[diff + index]);
                    }
                }
            }

            hex = stringBuilder.toString();
            // The original value is stored on the item here as well as returned.
            entity.setOriginalValue(hex);
        } else {
            hex = "";
        }
        return hex;
    }

    /**
     * Rule 1 reads ASCII text, 2 a fault list, 99 and 98 pass the whole hex to readPowerFactor and
     * readReactivePower, 97 and 96 pass only the first piece, 95 maps bits to options, and any
     * other rule is read as a number. The result is also stored as the item's value.
     */
    private String parseValue(BaseItem entity, String hex) {
        // A null hex gives an empty default. Otherwise the hex itself stays the result whenever a
        // branch leaves it unchanged.
        String result;
        if (hex == null) {
            result = "";
        } else {
            result = hex;
        }
        int parserRule = entity.getParserRule();

        if (parserRule == 1) {
            // ASCII 文本
            String textHex = StringUtils.parseASCIIText(hex);
            result = HexConversionUtils.hexToText(textHex);
        } else if (parserRule == 2) {
            // 故障信息
            List<String> list = StringUtils.parseFaultInfo(mContext, hex, entity.getDataLen());
            // The fault list is stored on the item. The returned text stays the hex unless the
            // list is null or empty, in which case it is empty.
            entity.setValues(list);
            if (list == null || list.isEmpty()) {
                result = "";
            }
        } else if (parserRule == 99) {
            result = entity.readPowerFactor(hex);
        } else if (parserRule == 98) {
            result = entity.readReactivePower(hex);
        } else if (parserRule == 97) {
            String[] datas = HexConversionUtils.splitString(hex);
            if (datas != null && datas.length > 0) {
                result = entity.readPowerFactor(datas[0]);
            }
        } else if (parserRule == 96) {
            String[] datas = HexConversionUtils.splitString(hex);
            if (datas != null && datas.length > 0) {
                result = entity.readReactivePower(datas[0]);
            }
        } else if (parserRule == 95) {
            // 按位解析的选项
            List<String> list = new ArrayList<>();
            SparseArray<String> optionRanges = entity.getOptionRanges();
            // Bit i is checked against the label stored at key i; if bits 0 and 3 are set and only
            // key 3 has a label, the values list holds just that label. The result text stays the
            // hex.
            String binary = HexConversionUtils.hexToBinary(hex, entity.getDataLen(), false);
            if (optionRanges != null && optionRanges.size() > 0 && !TextUtils.isEmpty(binary)) {
                for (int i = 0; i < binary.length(); i++) {
                    if (HexConversionUtils.getBitValue(binary, i)
                            && !TextUtils.isEmpty(optionRanges.get(i))) {
                        list.add(optionRanges.get(i));
                    }
                }
            }
            entity.setValues(list);
        } else {
            try {
                double ratio = entity.getRatio();
                // Rule numbers not handled above are passed to hexToDec as its first argument.
                double value = HexConversionUtils.hexToDec(parserRule, hex);
                // A ratio of 0 means no scaling and an offset of 0 no shift; if hexToDec returns
                // 500, ratio 0.1 and offset -40 give 50 and then 10.
                if (ratio != 0) {
                    value = value * ratio;
                }
                if (entity.getOffset() != 0) {
                    value = value + entity.getOffset();
                }
                result = StringUtils.formatDecimalValue(value, ratio);

                SparseArray<String> optionRanges = entity.getOptionRanges();
                // An option label found under the value truncated to int replaces the number text.
                if (optionRanges != null && optionRanges.get((int) value) != null){
                    result = optionRanges.get((int) value);
                }
            } catch (NumberFormatException e) {
                // 非数值时保留原值
            }

            // 4：日期时间交互类型
            if (entity.getInteractionType() == 4) {
                // Interaction type 4 overrides whatever was computed, including the hex kept after
                // a NumberFormatException.
                result = entity.getDateTimeValue();
            }
        }
        entity.setValue(result);
        return result;
    }

    /**
     * 获取上下文对象。
     *
     * @return 上下文对象。
     */
    protected final Context getContext() {
        return mContext;
    }

    /**
     * 获取交互对象。
     *
     * @return 交互对象。
     */
    protected final IModelCallback getModelCallback() {
        return mModelCallback;
    }

    /**
     * 获取请求命令序号。
     *
     * @return 请求命令序号。
     */
    protected final int getRequestCommandIndex() {
        return mRequestCommandIndex;
    }

    /**
     * 获取请求命令列表。
     *
     * @return 请求命令列表。
     */
    protected final List<RequestCommand> getRequestCommands() {
        return mRequestCommands;
    }

    /**
     * 设置请求命令序号。
     *
     * @param requestCommandIndex 请求命令序号。
     */
    protected void setRequestCommandIndex(int requestCommandIndex) {
        this.mRequestCommandIndex = requestCommandIndex;
    }

    /**
     * 设置请求命令列表。
     *
     * @param requestCommands 请求命令列表。
     */
    protected void setRequestCommands(List<RequestCommand> requestCommands) {
        this.mRequestCommands = requestCommands;
    }
}
