/*
 * Converts between raw register data and display values for parameters (Item objects) and relays
 * the results to an attached view. Reply data arrives as an array of HEX strings indexed by
 * address offset; distributionHexValue stores each one on its Register, getFullHexValue joins an
 * item's registers, and parsing picks a decoder by the ValueInfo interaction type to fill the
 * item's view values. The reverse getters turn user input (a number, an option index, selected
 * bits or a Date) into HEX strings for sending. A subclass must call setModel before request does
 * anything.
 */
package com.draradex.localmodelibrary2.presenter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.range.InputRange;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.bean.item.range.Range;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.bean.item.value.ValueInfo;
import com.draradex.localmodelibrary2.model.BaseModel;
import com.draradex.localmodelibrary2.util.HexConversionUtil;
import com.draradex.localmodelibrary2.util.StringUtil;
import com.draradex.localmodelibrary2.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 解析桥梁
 * <p>
 * 交互类型：1/-1 数值，2/-2 单选，3 多选，4 时间
 * <p>
 * 解析规则：1 U16，2 I16，3 U32，4 I32，5 文本
 */
public abstract class BasePresenter<SendInstruction, ReplyInstruction> {

    /**
     * 本地控制模型
     */
    private BaseModel<SendInstruction, ReplyInstruction> model;

    /**
     * view 回调
     */
    private BaseContract.IBaseViewCallback viewCallback;

    /**
     * 上下文引用
     */
    private Context context;

    /**
     * The last instruction passed to request.
     */
    private SendInstruction sendInstruction;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求命令
     *
     * @param sendInstruction 需要发送的命令
     */
    public final void request(SendInstruction sendInstruction) {
        // The instruction is recorded before forwarding, so it is kept even while no model is set.
        this.sendInstruction = sendInstruction;
        if (model != null) {
            model.request(sendInstruction);
        }
    }

    /**
     * Until this is called, request only records the instruction and sends nothing.
     */
    protected final void setModel(BaseModel<SendInstruction, ReplyInstruction> model) { this.model = model; }

    public final BaseContract.IBaseViewCallback getViewCallback() { return viewCallback; }

    public final void attachView(BaseContract.IBaseViewCallback viewCallback) { this.viewCallback = viewCallback; }

    public final void detachView() { this.viewCallback = null; }

    /**
     * prepare, success, error and complete are for subclasses to call; each does nothing while no
     * view is attached, including after detachView.
     */
    protected void prepare() {
        if (viewCallback != null) {
            viewCallback.prepare();
        }
    }

    protected void success(Item item) {
        if (viewCallback != null) {
            viewCallback.success(item);
        }
    }

    protected void error(String exception) {
        if (viewCallback != null) {
            viewCallback.error(exception);
        }
    }

    protected void complete() {
        if (viewCallback != null) {
            viewCallback.complete();
        }
    }

    /**
     * 用于参数的数据分配
     *
     * @param parameters 参数集合
     * @param paramStartAddress 响应的参数起始地址
     * @param paramEndAddress 响应的参数结束地址
     * @param hexData 用于分配的数据
     * @return List<Item>
     */
    protected List<Item> distributionHexValue(List<Item> parameters, int paramStartAddress, int paramEndAddress, String[] hexData){

        // Empty or negative input returns the list unchanged, without touching any register.
        if (TextUtil.isEmpty(parameters) || paramStartAddress < 0 || paramEndAddress < 0 || TextUtil.isEmpty(hexData)){
            return parameters;
        }

        for (Item parameter : parameters) {
            for (Register register : parameter.getRegisters()) {
                int address = register.getAddress();
                // hexData[0] holds the value at paramStartAddress, so a register's index is its
                // offset from that address; e.g. with start 100 and end 110, address 103 takes
                // hexData[3], provided the array has at least 4 entries.
                if (address >= paramStartAddress && address <= paramEndAddress && hexData.length > address - paramStartAddress){
                    register.setValue(hexData[address - paramStartAddress]);
                    Log.i("数据", "参数：" + parameter.getTitle() + "，地址：" + register.getAddress() + "，数据：" + hexData[address - paramStartAddress]);
                }else {
                    Log.i("数据", "参数：" + parameter.getTitle() + "，地址：" + register.getAddress() + "，数据为空");
                }
            }
        }

        // Registers are updated in place, so the returned list is the same one that was passed in.
        return parameters;
    }

    protected void parsing(Item item){
        List<String> viewValues = new ArrayList<>();
        ValueInfo valueInfo = item.getValueInfo();
        // Empty when any register lacks a value, and every decoder below returns empty for empty
        // input.
        String fullHexValue = getFullHexValue(item);
        switch (valueInfo.getInteractionType()) {
            case -1:
            case 1:
                // Each decoder runs twice, once to test for an empty result and once to add it.
                if (!TextUtil.isEmpty(getNormalViewValue(fullHexValue, item))){
                    viewValues.add(getNormalViewValue(fullHexValue, item));
                }
                // Each branch stores a fresh list, empty when decoding yields nothing, so earlier
                // view values are always replaced.
                valueInfo.setViewValues(viewValues);
                break;
            case -2:
            case 2:
                if (!TextUtil.isEmpty(getIndividualChoiceViewValue(fullHexValue, item))){
                    viewValues.add(getIndividualChoiceViewValue(fullHexValue, item));
                }
                valueInfo.setViewValues(viewValues);
                break;
            case 3:
                if (!TextUtil.isEmpty(getMultipleChoiceViewValues(fullHexValue, item))){
                    viewValues.addAll(getMultipleChoiceViewValues(fullHexValue, item));
                }
                valueInfo.setViewValues(viewValues);
                break;
            case 4:
                if (!TextUtil.isEmpty(getDateTimeViewValue(fullHexValue, item))){
                    viewValues.add(getDateTimeViewValue(fullHexValue, item));
                    valueInfo.setViewValues(viewValues);
                }else {
                    valueInfo.setViewValues(viewValues);
                }
                break;
            default:
                // Unknown interaction types get an empty list.
                valueInfo.setViewValues(viewValues);
                break;
        }
    }

    protected String getFullHexValue(Item parameter) {
        if (parameter == null){
            return "";
        }

        // Registers are joined in the order getRegisters returns them, e.g. values 0012 and 3456
        // give 00123456; there is no sorting by address here.
        StringBuilder builder = new StringBuilder();
        for (Register register : parameter.getRegisters()) {
            //不完整就返回空字符串
            if (TextUtil.isEmpty(register.getValue())){
                // A single missing register value makes the whole result empty rather than a
                // partial string.
                return "";
            }
            builder.append(register.getValue());
        }

        return builder.toString();
    }

    public String getNormalViewValue(String fullHexValue, Item parameter) {

        if (TextUtil.isEmpty(fullHexValue) || parameter == null) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 1 && valueInfo.getInteractionType() != -1) {
            return "";
        }

        double viewValue = 0;
        // Rules 1 to 4 decode a number, rule 5 returns decoded text with no ratio or formatting,
        // and any other rule leaves viewValue at 0, which is then scaled and formatted like a
        // number.
        switch (valueInfo.getParserRule()) {
            case 1:
                viewValue = HexConversionUtil.hexToDec_U16(fullHexValue);
                break;
            case 2:
                viewValue = HexConversionUtil.hexToDec_I16(fullHexValue);
                break;
            case 3:
                viewValue = HexConversionUtil.hexToDec_U32(fullHexValue);
                break;
            case 4:
                viewValue = HexConversionUtil.hexToDec_I32(fullHexValue);
                break;
            case 5:
                return HexConversionUtil.hexToText(fullHexValue);
            default:
                break;
        }

        double ratio = valueInfo.getRatio();
        // The decoded raw value is scaled by the ratio before formatting.
        viewValue = StringUtil.multiply(viewValue, ratio);

        // The format pattern comes from the ratio, so a whole-number ratio prints no decimals.
        return StringUtil.getNumberDecimalFormat(getPattern(ratio)).format(viewValue);

    }

    /**
     * 根据倍率生成对应精度的解析模板
     *
     * @param ratio 倍率
     * @return 解析用格式模板
     */
    protected String getPattern(double ratio) {
        // A whole ratio such as 1 or 10 equals its rint and yields pattern "0" with no decimals; a
        // fractional ratio such as 0.1 gets its pattern from
        // StringUtil.getNumberDecimalFormat4Keep.
        return ratio == Math.rint(ratio) ? "0" : StringUtil.getNumberDecimalFormat4Keep(ratio);
    }

    /**
     * 单选
     * <p>
     * <p>返回字符串可能是数值</>
     *
     * @param fullHexValue 完整的 HEX 格式数据
     * @param parameter 参数
     * @return 对应枚举值的字符串
     */
    public String getIndividualChoiceViewValue(String fullHexValue, Item parameter) {

        if (TextUtil.isEmpty(fullHexValue) || parameter == null) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 2 && valueInfo.getInteractionType() != -2) {
            return "";
        }

        // The HEX value is always decoded with the U16 converter, whatever the parser rule, and
        // the result is used as the key into the options of the first range.
        int value = HexConversionUtil.hexToDec_U16(fullHexValue);
        // The first range must be an OptionRange; another Range type throws ClassCastException,
        // and an empty range list throws IndexOutOfBoundsException.
        String viewValue = ((OptionRange) valueInfo.getRanges().get(0)).getOptions().get(value);

        // When no option text is found for the key, the number itself is shown, e.g. value 7 with
        // no option displays "7".
        return TextUtil.isEmpty(viewValue) ? String.valueOf(value) : viewValue;
    }

    public List<String> getMultipleChoiceViewValues(String fullHexValue, Item parameter) {

        List<String> viewValues = new ArrayList<>();

        if (TextUtil.isEmpty(fullHexValue) || parameter == null) {
            return viewValues;
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 3) {
            return viewValues;
        }

        int length = fullHexValue.length();
        // Assumes two HEX characters per byte, e.g. 8 characters give (8/2)*8 = 32 bits, which
        // bounds the loop below.
        int digit = (length / 2) * 8;

        String binaryValue = HexConversionUtil.hexToBinary(fullHexValue);
        if (TextUtil.isEmpty(binaryValue)) {
            return viewValues;
        }

        SparseArray<String> options = ((OptionRange) valueInfo.getRanges().get(0)).getOptions();
        // The bit index is used directly as the options key, so option key n labels bit n; a set
        // bit with no option text is skipped.
        for (int bitDigit = 0; bitDigit < digit; bitDigit++) {
            if (HexConversionUtil.getBitValue(binaryValue, bitDigit) == 1 && !TextUtil.isEmpty(options.get(bitDigit))) {
                viewValues.add(options.get(bitDigit));
            }
        }

        return viewValues;
    }

    /**
     * 根据 HEX 格式数据获取可视化结构的日期数据
     *
     * <p>此处未考虑地址排序问题，地址从左到右升序依次为：
     * 年-月-日 时:分:秒
     *
     * @param fullHexValue 完整的 HEX 格式数据
     * @param parameter 参数
     * @return 可视化结构的日期数据
     */
    public String getDateTimeViewValue(String fullHexValue, Item parameter) {

        // Exactly 24 characters are required, split below into six 4-character fields.
        if (TextUtil.isEmpty(fullHexValue) || fullHexValue.length() != 24 || parameter == null) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 4) {
            return "";
        }

        String[] allValues = TextUtil.split(fullHexValue, 4);
        if (TextUtil.isEmpty(allValues)) {
            return "";
        }

        StringBuilder dateTimeBuilder = new StringBuilder();
        // The fields are year, month, day, hour, minute and second in that order, with the year
        // stored as an offset from 2000.
        for (int index = 0; index < 6; index++) {

            String value = allValues[index];
            int optionValue = HexConversionUtil.hexToDec_U16(value);
            if (index == 0) {
                optionValue = 2000 + optionValue;
            }

            String optionValueStr = fillZero(optionValue);
            dateTimeBuilder.append(optionValueStr);

            // The separators give the form yyyy-MM-dd HH:mm:ss, e.g. decoded values 24, 3, 9, 14,
            // 5, 7 give 2024-03-09 14:05:07.
            switch (index) {
                case 0:
                case 1:
                    dateTimeBuilder.append("-");
                    break;
                case 2:
                    dateTimeBuilder.append(" ");
                    break;
                case 3:
                case 4:
                    dateTimeBuilder.append(":");
                    break;
                default:
                    break;
            }
        }

        return dateTimeBuilder.toString();
    }

    /**
     * 将 0-9 的数字补为 00-09（用于日期数据的可视化）
     *
     * <p>小于 10 的数字前补 0，其余数字直接转为字符串
     *
     * @param decValue 10 进制数值
     * @return 补 0 后的数据
     */
    protected String fillZero(int decValue) {
        // Only values below 10 are padded, e.g. 7 gives "07" while 2024 stays "2024".
        return decValue < 10 ? "0" + decValue : String.valueOf(decValue);
    }

    //<editor-fold desc="Hex value">

    /**
     * 将 10 进制数据根据配置转化为 HEX 格式数据
     *
     * @param parameter 参数
     * @param viewValue 10 进制数据
     * @return 低地址在前，高地址在后的 HEX 格式数据
     */
    public String getNormalHexValue(Item parameter, String viewValue) {

        if (parameter == null || TextUtil.isEmpty(viewValue)) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 1 && valueInfo.getInteractionType() != -1) {
            return "";
        }

        // The entered number is divided by the ratio to recover the raw register value, the
        // reverse of the scaling in getNormalViewValue.
        double numberValue = StringUtil.divide(StringUtil.getDoubleValue(viewValue), valueInfo.getRatio());

        // The casts drop any fractional part before encoding; text rule 5 and unknown rules give
        // an empty string.
        switch (valueInfo.getParserRule()) {
            case 1:
                return HexConversionUtil.decToHex_U16((int) numberValue);
            case 2:
                return HexConversionUtil.decToHex_I16((int) numberValue);
            case 3:
                // Rule 3 casts to long so that unsigned values above Integer.MAX_VALUE are not cut
                // off by an int cast.
                return HexConversionUtil.decToHex_U32((long) numberValue);
            case 4:
                return HexConversionUtil.decToHex_I32((int) numberValue);
            default:
                return "";
        }
    }

    /**
     * 单选
     *
     * @param parameter 参数
     * @param selected 当前选项的索引
     * @return 对应枚举值的 HEX 格式数据
     */
    public String getIndividualChoiceHexValue(Item parameter, int selected) {

        if (parameter == null || selected < 0) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 2 && valueInfo.getInteractionType() != -2) {
            return "";
        }

        SparseArray<String> options = ((OptionRange) valueInfo.getRanges().get(0)).getOptions();
        if (TextUtil.isEmpty(options)) {
            return "";
        }

        // selected is a position in the options, not a key; keyAt turns it into the option's key,
        // e.g. options {0:"Off", 5:"On"} with selected 1 encode key 5.
        return HexConversionUtil.decToHex_U16(options.keyAt(selected));
    }

    /**
     * 根据列表获取对应的 HEX 格式数据
     *
     * <p>此处未考虑地址排序问题</>
     *
     * @param parameter 参数
     * @param optionSelected 当前选中项的索引集合
     * @return 位值为 1 的数据为选中数据
     */
    public String getMultipleChoiceHexValue(Item parameter, List<Integer> optionSelected) {

        if (parameter == null || TextUtil.isEmpty(optionSelected)) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 3) {
            return "";
        }

        //获取参数所占的寄存器数（每个寄存器 4 位 HEX）
        int byteSize = parameter.getRegisters().size();

        StringBuilder valueBuilder = new StringBuilder();
        for (int size = 0; size < byteSize; size++) {
            // Starts from all-zero HEX, four characters per register, so any bit that is not
            // selected stays 0.
            valueBuilder.append("0000");
        }

        String binaryValue = HexConversionUtil.hexToBinary(valueBuilder.toString());
        List<Boolean> bitValues = new ArrayList<>();
        // Each selected entry is paired with true, so setBitValue turns on those bit positions;
        // this matches getMultipleChoiceViewValues, where bit n maps to option key n.
        for (int size = 0; size < optionSelected.size(); size++) {
            bitValues.add(true);
        }

        //设置所有相关选项的位值
        binaryValue = HexConversionUtil.setBitValue(binaryValue, optionSelected, bitValues);

        return HexConversionUtil.binaryToHex(binaryValue);
    }

    /**
     * 获取指定的日期数据所对应的 HEX 格式数据
     *
     * <p>年份减去 2000 后，年、月、日、时、分、秒依次按 U16 转为 HEX 并从左到右拼接
     *
     * @param parameter 参数（内部实体）
     * @param date 日期（内部实体）
     * @return Hex 格式数据（用于发送命令）
     */
    public String getDateTimeHexValue(Item parameter, Date date) {

        if (parameter == null || date == null) {
            return "";
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 4) {
            return "";
        }

        // Calendar.getInstance uses the default time zone, so the fields reflect the device's
        // local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        StringBuilder hexValueBuilder = new StringBuilder();

        //年（减去 2000）
        int year = calendar.get(Calendar.YEAR) - 2000;
        String yearHexValue = HexConversionUtil.decToHex_U16(year);
        hexValueBuilder.append(yearHexValue);

        //月
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from 0, hence the +1, so March encodes as 3.
        String monthHexValue = HexConversionUtil.decToHex_U16(month);
        hexValueBuilder.append(monthHexValue);

        //日
        int day = calendar.get(Calendar.DATE);
        String dateHexValue = HexConversionUtil.decToHex_U16(day);
        hexValueBuilder.append(dateHexValue);

        //小时
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourHexValue = HexConversionUtil.decToHex_U16(hour);
        hexValueBuilder.append(hourHexValue);

        //分钟
        int minute = calendar.get(Calendar.MINUTE);
        String minuteHexValue = HexConversionUtil.decToHex_U16(minute);
        hexValueBuilder.append(minuteHexValue);

        //秒
        int second = calendar.get(Calendar.SECOND);
        String secondHexValue = HexConversionUtil.decToHex_U16(second);
        hexValueBuilder.append(secondHexValue);

        // The output has the same layout that getDateTimeViewValue reads: six U16 fields joined
        // with the year offset first.
        return hexValueBuilder.toString();
    }

    //</editor-fold>

    //<editor-fold desc="Appearance">

    /**
     * 获取输入框提示
     *
     * @param item 参数（内部实体）
     * @return 输入提示
     */
    public String getInputHint(Item item){

        if (item == null) {
            return "";
        }

        ValueInfo valueInfo = item.getValueInfo();
        if (valueInfo.getInteractionType() != 1 && valueInfo.getInteractionType() != -1) {
            return "";
        }

        List<Range> ranges = valueInfo.getRanges();
        // Without ranges there is no hint.
        if (TextUtil.isEmpty(ranges)) {
            return "";
        }

        double ratio = valueInfo.getRatio();
        // Min and max use the same pattern as displayed values, so with a ratio of 1 they show as
        // whole numbers.
        DecimalFormat formatter = StringUtil.getNumberDecimalFormat(getPattern(ratio));

        // Only the first range supplies the hint, and it must be an InputRange.
        InputRange inputRange = (InputRange) ranges.get(0);
        String min = formatter.format(inputRange.getMin());
        String max = formatter.format(inputRange.getMax());

        String range = min + "~" + max;

        String unit = valueInfo.getUnit();
        // The unit is appended with no space, e.g. range "0~100" and unit "V" give "0~100V".
        return TextUtil.isEmpty(unit) ? range : range + unit;
    }

    /**
     * 输入合法的字符
     *
     * @param item 参数（内部实体）
     * @return 允许输入的数据
     */
    public String getInputDigits(Item item) {

        if (item == null) {
            return null;
        }

        ValueInfo valueInfo = item.getValueInfo();
        if (valueInfo.getInteractionType() != 1 && valueInfo.getInteractionType() != -1) {
            return null;
        }

        switch (valueInfo.getParserRule()) {
            case 1:
            case 3:
                // The unsigned rules allow no minus sign, and a decimal point is allowed only when
                // StringUtil.checkIsDecimal accepts the ratio; the text rule and unknown rules
                // return null.
                return StringUtil.checkIsDecimal(valueInfo.getRatio()) ? "0123456789." : "0123456789";
            case 2:
            case 4:
                return StringUtil.checkIsDecimal(valueInfo.getRatio()) ? "0123456789-." : "0123456789-";
            default:
                return null;
        }
    }

    /**
     * 判断数据是否超出设定范围
     *
     * @param parameter 参数
     * @param viewValue 可视化的数据
     * @return true 代表数据超出范围，否则均未超出范围
     */
    public boolean isOutOfRange(Item parameter, String viewValue) {

        if (parameter == null || TextUtil.isEmpty(viewValue)) {
            return false;
        }

        ValueInfo valueInfo = parameter.getValueInfo();
        if (valueInfo.getInteractionType() != 1 && valueInfo.getInteractionType() != -1) {
            return false;
        }

        List<Range> ranges = valueInfo.getRanges();
        if (TextUtil.isEmpty(ranges)) {
            return false;
        }

        // A viewValue that does not parse as a double counts as out of range. It is compared as
        // entered, without dividing by the ratio.
        double value;
        try {
            value = Double.parseDouble(viewValue);
        } catch (NumberFormatException e) {
            return true;
        }
        // Every range is cast to InputRange and checked in turn; the first one that rejects the
        // value ends the loop.
        for (Range range : ranges) {
            InputRange inputRange = (InputRange) range;
            if (inputRange.isOutOfRange(value)) {
                return true;
            }
        }

        // Reached only when every range accepts the value.
        return false;
    }

    //</editor-fold>

}
