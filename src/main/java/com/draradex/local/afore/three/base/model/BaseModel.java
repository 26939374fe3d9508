/*
 * Base for models that keep an ordered list of request commands with a current index and that turn
 * a hex response into values on BaseItem objects. Subclasses implement request and move through
 * the commands with setRequestCommands and setRequestCommandIndex; getCurrentRequestCommand reads
 * the command at the index. distributionValues is where parsing starts: for function code "04"
 * each item reads the whole response as message lists, and for other codes each item takes its own
 * run of the split pieces through parseOriginalValue and parseValue. Items are changed in place
 * and also returned in a new list.
 */
package com.draradex.local.afore.three.base.model;

import android.content.Context;
import android.util.SparseArray;

import com.draradex.local.afore.three.base.model.bean.item.BaseItem;
import com.draradex.local.afore.three.base.util.HexConversionUtils;
import com.draradex.local.afore.three.base.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 模型基类
 */
public abstract class BaseModel<RequestCommand, IModelCallback> {

    /**
     * The index starts at 0 and the list starts empty, so this throws IndexOutOfBoundsException
     * until a subclass has set commands that cover the index.
     */
    protected final RequestCommand getCurrentRequestCommand() {
        return mRequestCommands.get(mRequestCommandIndex);
    }

    /**
     * An empty or null data list gives an empty result; if splitString returns null, the items are
     * returned unchanged and are not marked as loaded.
     */
    protected List<BaseItem> distributionValues(List<BaseItem> data, String value, String functionCode) {
        List<BaseItem> outData = new ArrayList<>();
        String[] divideValue = HexConversionUtils.splitString(value);
        if (data != null && !data.isEmpty()) {
            //过滤空数据
            if (divideValue == null) {
                outData.addAll(data);
                return outData;
            }

            //case 04需要将多个字节解析为一个属性
            if ("04".equals(functionCode)) {
                for (int i = 0; i < data.size(); i++) {
                    BaseItem baseItem = data.get(i);
                    // The sign of dataLen is ignored for the length. Parsing runs only for rules
                    // 99 and 98 when the response has at least len pieces and len is 12 or more;
                    // in every other case the item gets an empty list.
                    int len = Math.abs(baseItem.getDataLen());
                    int parserRule = baseItem.getParserRule();
                    List<String> message = new ArrayList<>();
                    if (divideValue.length >= len && len >= 12) {
                        if (parserRule == 99) {
                            message = StringUtils.parseInverterStatusInfo(mContext, divideValue);
                        } else if (parserRule == 98) {
                            message = StringUtils.parseInverterFaultInfo(mContext, divideValue);
                        }
                    }
                    // Items in this branch all read the same response, so each one stores the full
                    // raw value as its original value.
                    baseItem.setOriginalValue(value);
                    baseItem.setValues(message);
                    baseItem.setLoading(false);

                    outData.add(baseItem);
                }
            } else {
                // A running offset into the split pieces; for example, items with dataLen 2, -1
                // and 4 read pieces 0–1, 2 and 3–6.
                int startIndex = 0;
                for (int i = 0; i < data.size(); i++) {
                    BaseItem baseItem = data.get(i);
                    String originalValue = parseOriginalValue(baseItem, startIndex, value);
                    String message = parseValue(baseItem, originalValue);
                    // The offset moves forward after the item is parsed, so the next item begins
                    // right after this one's pieces.
                    startIndex += Math.abs(baseItem.getDataLen());

                    baseItem.setValue(message);
                    baseItem.setLoading(false);

                    outData.add(baseItem);
                }
            }

        }
        return outData;
    }

    /**
     * 根据每个字节的个数解析属性对应的原始值
     *
     * @param data       属性
     * @param startIndex 当前值对应原始值的开始位
     * @param value      原始值
     * @return 属性对应的原始值
     */
    private String parseOriginalValue(BaseItem data, int startIndex, String value) {
        String[] divideValue = HexConversionUtils.splitString(value);
        String originalValue = "";
        if (divideValue != null && divideValue.length > 0) {
            int len = Math.abs(data.getDataLen());
            StringBuilder sb = new StringBuilder();
            if (len > 0) {
                // Indexes past the end of the response are skipped, so a short response gives a
                // shorter or empty original value instead of an exception.
                for (int i = startIndex; i < startIndex + len; i++) {
                    if (divideValue.length >= i + 1) {
                        sb.append(divideValue[i]);
                    }
                }
            }
            originalValue = sb.toString();
        }
        // The original value is stored even when it is empty.
        data.setOriginalValue(originalValue);
        return originalValue;
    }


    /**
     * Picks the conversion by parserRule. Rule 1 turns hex into text, rules 97 and 96 map the
     * length through parseValueParseRules before hexToDec and format the number with StringUtils,
     * and rule 95 uses the item's date-time value and ignores the raw hex. Any other rule is
     * passed to hexToDec as its first argument.
     */
    private String parseValue(BaseItem data, String originalValue) {
        String message = "";
        int parserRule = data.getParserRule();
        int len = data.getDataLen();
        if (parserRule == 1) {
            message = HexConversionUtils.hexToText(originalValue);
        } else if (parserRule == 2) {

        } else if(parserRule == 97) {
            len = HexConversionUtils.parseValueParseRules(len);
            int num = (int)HexConversionUtils.hexToDec(len, originalValue);
            message = StringUtils.readPqModePowerFactor(mContext, num);
        } else if(parserRule == 96) {
            len = HexConversionUtils.parseValueParseRules(len);
            int num = (int)HexConversionUtils.hexToDec(len, originalValue);
            message = StringUtils.readPqModeReactive(mContext, num);
        } else if(parserRule == 95) {
            message = data.getDateTimeValue();
        } else {
            double ratio = data.getRatio();
            try {
                double num = HexConversionUtils.hexToDec(parserRule, originalValue);
                if (ratio != 0) {
                    // The multiplication uses BigDecimal built from decimal strings, so 1234 times
                    // 0.1 is worked out as exactly 123.4 before it goes back to a double.
                    BigDecimal numDecimal = new BigDecimal(Double.toString(num));
                    BigDecimal ratioDecimal = new BigDecimal(Double.toString(ratio));
                    num = numDecimal.multiply(ratioDecimal).doubleValue();
                }

                if (data.getOffset() != 0) {
                    num += data.getOffset();
                }
                message = StringUtils.formatDecimalValue(num, ratio);

                try {
                    SparseArray<String> optionRanges = data.getOptionRanges();
                    // The option lookup uses the integer part after scaling and offset; for
                    // example, 2.7 looks up key 2, and a matching label replaces the formatted
                    // number.
                    if (optionRanges != null && optionRanges.get((int) num) != null) {
                        message = optionRanges.get((int) num);
                    }
                } catch (NumberFormatException e) {
                }
            } catch (NumberFormatException e) {
            }
        }
        data.setValue(message);
        return message;
    }

    private Context mContext;
    private IModelCallback mModelCallback;
    /**
     * Defaults to 0; only subclasses move it through setRequestCommandIndex.
     */
    private int mRequestCommandIndex;
    private List<RequestCommand> mRequestCommands;

    public BaseModel(Context context, IModelCallback modelCallback) {
        mRequestCommands = new ArrayList<>();
        mContext = context;
        mModelCallback = modelCallback;
    }

    public abstract void request(RequestCommand requestCommand);

    protected final Context getContext() {
        return mContext;
    }

    protected final IModelCallback getModelCallback() {
        return mModelCallback;
    }

    protected final int getRequestCommandIndex() {
        return mRequestCommandIndex;
    }

    protected final List<RequestCommand> getRequestCommands() {
        return mRequestCommands;
    }

    protected void setRequestCommandIndex(int requestCommandIndex) {
        mRequestCommandIndex = requestCommandIndex;
    }

    protected void setRequestCommands(List<RequestCommand> requestCommands) {
        // The list given is stored as it is, so later changes by the caller show up here, and
        // getRequestCommands returns this same list.
        mRequestCommands = requestCommands;
    }

}
