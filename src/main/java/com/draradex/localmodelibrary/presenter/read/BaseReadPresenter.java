/*
 * Reads a list of parameter items in batches of orders and turns the raw register hex into display
 * text. getItemListValues resets all state, tells the view, and sends the first order from
 * getSendOrderGroup. Reply handling then uses getItemGroup to fill registers, parsing to build
 * view values, and allComplete to track completed items and move currentGroupIndex to the next
 * group. The interaction type picks the display format: plain number, single option, option set or
 * date/time.
 */
package com.draradex.localmodelibrary.presenter.read;

import android.util.Log;
import android.util.SparseArray;

import com.draradex.localmodelibrary.bean.item.Item;
import com.draradex.localmodelibrary.bean.item.range.OptionRange;
import com.draradex.localmodelibrary.bean.item.value.Register;
import com.draradex.localmodelibrary.bean.item.value.ValueInfo;
import com.draradex.localmodelibrary.presenter.base.BasePresenter;
import com.draradex.localmodelibrary.util.NumericUtil;
import com.draradex.localmodelibrary.util.StringUtil;
import com.draradex.localmodelibrary.util.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseReadPresenter<SendOrder, ReplyOrder> extends BasePresenter<SendOrder, ReplyOrder, IBaseReadView> {

    /**
     * Returned when an item has no complete hex value.
     */
    protected static final String NONE = "";

    protected static final String TAG_DATE = "-";

    protected static final String TAG_TIME = ":";

    protected static final String TAG_DATE_TIME = " ";

    /**
     * 分批发送指令的下标
     */
    private int currentGroupIndex;

    /**
     * 参数列表信息
     */
    private List<Item> itemList;

    /**
     * 已经完成返回的对象集合
     */
    private List<Item> completedItems = new ArrayList<>();

    /**
     * 是否实时刷新
     */
    private boolean realTime;

    /**
     * 获取需要操作的指令集合
     */
    protected abstract List<SendOrder> getSendOrderGroup();

    /**
     * 获取时间特殊的展示内容
     */
    public String getDateOrTimeViewValue(Item item) {
        // Returns nothing here; date and time layouts come from subclasses that override this.
        return NONE;
    }

    /**
     * 获取单选特殊的展示内容
     */
    public String getUnitermingViewValue(Item item) {

        if (item == null || TextUtil.isEmpty(getHexValue(item))) {
            return NONE;
        }

        ValueInfo info = item.getValueInfo();
        // The first range must be an OptionRange, or the cast throws ClassCastException.
        final SparseArray<String> options = ((OptionRange) (info.getRanges().get(0))).getOptions();

        // The unsigned value is scaled by the ratio and cut to an int, which becomes the option
        // key.
        int uShotValue = (int) StringUtil.multiply(NumericUtil.hexToDec_Unsigned(getHexValue(item)), info.getRatio());

        String value = options.get(uShotValue);
        // With no label for that key, the number itself is shown.
        return TextUtil.isEmpty(value) ? String.valueOf(uShotValue) : value;
    }

    /**
     * 获取多选特殊的展示内容
     */
    public List<String> getMultipleChoiceViewValues(Item item) {
        final List<String> viewValues = new ArrayList<>();

        if (item == null || TextUtil.isEmpty(getHexValue(item))) {
            return viewValues;
        }

        final SparseArray<String> options = ((OptionRange) item.getValueInfo().getRanges().get(0)).getOptions();
        // Four hex characters give 16 bits: "00FF" gives 16, and eight characters give 32.
        final String binaryValue = NumericUtil.hexToBinaryWidthReverse(getHexValue(item), getHexValue(item).length() / 4 * 16);
        if (!TextUtil.isEmpty(binaryValue)) {
            for (int i = 0, j = options.size(); i < j; i++) {
                // Character i is matched to option key i, so only keys 0 to size minus 1 are
                // checked.
                if ("1".equals(binaryValue.substring(i, i + 1)) && !TextUtil.isEmpty(options.get(i))) {
                    viewValues.add(options.get(i));
                }
            }
        }
        return viewValues;
    }

    /**
     * 获取一般情况下的展示内容
     */
    public String getNormalViewValue(Item item) {

        if (item == null || TextUtil.isEmpty(getHexValue(item))) {
            return NONE;
        }

        String result = getHexValue(item);

        double value = 0;
        ValueInfo info = item.getValueInfo();
        // Rules 1 to 4 pick the decoding; any other rule leaves value at 0.
        switch (item.getValueInfo().getParserRule()) {
            case 1:
                value = NumericUtil.hexToDec_Unsigned(result);
                break;
            case 2:
                value = NumericUtil.hexToDec_Signed(result);
                break;
            case 3:
                value = NumericUtil.hexToDec_U32(result);
                break;
            case 4:
                value = NumericUtil.hexToDec_I32(result);
                break;
        }
        value = StringUtil.multiply(value, info.getRatio());
        // A whole-number ratio gives the pattern "0", so no decimals are shown.
        return StringUtil.getNumberDecimalFormat(getPattern(info.getRatio())).format(value);
    }

    public final void getItemListValues(List<Item> items) {

        if (TextUtil.isEmpty(items)) {
            return;
        }

        // Registers of the caller's items are changed in place from here on.
        itemList = items;

        currentGroupIndex = 0;

        completedItems.clear();

        //准备结果,清空所有请求标志
        prepareCallback();

        //修改列表项的UI状态和数据
        resetItemList();

        // An empty order group makes get(0) throw IndexOutOfBoundsException.
        sendOrder(getSendOrderGroup().get(currentGroupIndex));

    }

    /**
     * 按起始地址和数量把回复数据填入寄存器,返回寄存器已全部填充的参数
     */
    protected List<Item> getItemGroup(int address, int quantity, final String[] hexValues) {

        List<Item> result = new ArrayList<>();
        // A zero address or quantity, or a value count that differs from quantity, returns no
        // items.
        if (address == 0 || quantity == 0 || (!TextUtil.isEmpty(hexValues) && quantity != hexValues.length)) {
            return result;
        }

        Register register;
        int count;
        // count is the item's registers still unfilled, so an item whose registers span two
        // replies is returned with the second. Address 100 with quantity 3 covers 100 to 102.
        for (Item item : itemList) {
            // Registers already filled by an earlier reply are not counted.
            count = (int) item.getRegisters().stream().filter(r -> TextUtil.isEmpty(r.getValue())).count();
            for (Iterator<Register> iterator = item.getRegisters().iterator(); iterator.hasNext(); ) {
                register = iterator.next();

                //已经在上一组中拿到数据了,本次不需要调用
                if (!TextUtil.isEmpty(register.getValue())) {
                    continue;
                }

                for (int i = 0; i < quantity; i++) {
                    //判断此地址是否在此次查询范围内
                    if (register.getAddress() == i + address) {
                        // With no hex values, matched registers still count toward completion but
                        // stay empty, so the item is returned and later shows NONE.
                        if (!TextUtil.isEmpty(hexValues)) {
                            register.setValue(hexValues[i]);
                            Log.i("数据", "参数：" + item.getTitle() + "，地址：" + register.getAddress() + "，数据：" + hexValues[i]);
                        } else {
                            Log.i("数据", "参数：" + item.getTitle() + "，地址：" + register.getAddress() + "，数据为空");
                        }
                        //全部都填充到值了
                        if (--count == 0) {
                            result.add(item);
                        }
                        // A register matches only one address, so the scan stops at the first
                        // match.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 解析单个参数列表值
     */
    protected final void parsing(Item item) {
        final List<String> viewValues = new ArrayList<>();
        // Positive and negative types format the same way; other types get an empty list.
        switch (item.getValueInfo().getInteractionType()) {
            case 1:
            case -1:
                viewValues.add(getNormalViewValue(item));
                break;

            case 2:
            case -2:
                viewValues.add(getUnitermingViewValue(item));
                break;

            case 4:
            case -4:
                viewValues.add(getDateOrTimeViewValue(item));
                break;

            case 3:
            case -3:
                viewValues.addAll(getMultipleChoiceViewValues(item));
                break;

            default:
                break;
        }
        item.getValueInfo().setViewValues(viewValues);
    }

    /**
     * 获取寄存器的16进制字符串
     */
    protected final String getHexValue(Item item) {
        final StringBuilder value = new StringBuilder();
        // Values are joined in register order: "0001" then "0002" give "00010002". One empty
        // register makes the whole value empty.
        for (Register register : item.getRegisters()) {
            if (TextUtil.isEmpty(register.getValue())) {
                return NONE;
            }
            value.append(register.getValue());
        }
        return value.toString();
    }

    /**
     * 根据倍率获取格式模板
     */
    protected final String getPattern(double ratio) {
        // A ratio that is not a whole number takes its pattern from StringUtil.
        return ratio == Math.rint(ratio) ? "0" : StringUtil.getNumberDecimalFormat4Keep(ratio);
    }

    /**
     * 初始化转换后的值
     * 未拿到后台回复前的样式
     */
    public void resetItemList() {
        // Needs itemList to be set, either through getItemListValues or setItemList.
        for (Item item : itemList) {
            for (Register register : item.getRegisters()) {
                register.setValue(null);
            }
            item.getValueInfo().setViewValues(null);
            item.setLoading(true);
            item.setChanged(false);
        }
        refreshItemListCallback(itemList);
    }

    /**
     * 把数字转换成两位数字的字符串
     */
    protected final String fill(int number) {
        // 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * 用来判断是否返回完成全部的请求,改变当前请求的次数
     */
    protected final boolean allComplete(List<Item> items) {
        completedItems.addAll(items);

        //未完成则返回改变请求次数,并返回false
        if (itemList.size() > completedItems.size()) {
            currentGroupIndex++;
            return false;
        }
        return true;
    }

    /**
     * 准备回调:清除所有状态
     */
    protected final void prepareCallback() {
        // Each callback is skipped while no view is attached.
        if (getViewCallback() != null) {
            getViewCallback().prepare();
        }
    }

    /**
     * 刷新界面回调
     */
    protected final void refreshItemListCallback(List<Item> itemList) {
        if (getViewCallback() != null) {
            getViewCallback().refreshItemList(itemList);
        }
    }

    /**
     * 刷新界面回调
     */
    protected final void refreshItemCallback(Item item) {
        if (getViewCallback() != null) {
            getViewCallback().refreshItem(item);
        }
    }

    /**
     * 刷新界面回调
     */
    protected final void completeCallback() {
        if (getViewCallback() != null) {
            getViewCallback().complete();
        }
    }

    protected final int getCurrentGroupIndex() {
        return currentGroupIndex;
    }

    protected final List<Item> getItemList() {
        return itemList;
    }

    public final boolean isRealTime() {
        return realTime;
    }

    public void setItemList(List<Item> itemList) {
        // Replaces the list without resetting registers or progress.
        this.itemList = itemList;
    }

    public final void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }
}
