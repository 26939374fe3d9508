/*
 * Turns one item, stored as a list of registers holding hexadecimal strings, into display text in
 * viewValues, and turns user input back into hex to be written. parsingValues and setNewValue both
 * clear viewValues, stop when any register lacks a value, then pick a parsing path from the
 * interaction code. The numeric paths join all register values, convert them by the width and sign
 * that parserRule names, scale by the ratio and append the unit. The reverse path divides input by
 * the ratio and encodes it by the same parserRule, while single-choice keys and dates have their
 * own encoders. Titles, like option labels in OptionRangeEntity, follow a static language setting
 * shared by every instance.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmode.deye_5411_full.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BaseItemEntity implements Serializable {

    /**
     * 语言 --en -- zh
     */
    public static String language;
    private static final String NO_VALUE = "--";
    private int id;
    /**
     * 下标
     */
    private int index;

    /**
     * 固定输入范围列表
     */
    private List<InputRangeEntity> inputRanges;

    /**
     * 交互类型
     */
    private int interaction;

    /**
     * title
     */
    private String itemTitle_en;

    /**
     * 中文title
     */
    private String itemTitle_zh;

    /**
     * 二级菜单是否处于结果等待界面
     */
    private boolean loading;


    /**
     * 选项范围
     */
    private List<OptionRangeEntity> optionRanges;

    /**
     * 解释类型
     * 3:16进制字符串转char[] 全量文本解释
     */

    private int parserRule;

    /**
     * 系数
     */
    private double ratio = 1;
    /**
     * 寄存器列表
     */
    private List<RegisterEntity> registers;
    /**
     * 单位
     */
    private String unit;
    /**
     * 计算出来的显示值, 用list是为了处理枚举多选等多个值显示的情况
     */
    private List<String> viewValues = new ArrayList<>();

    public String getItemTitle() {
        // language is static, so one setting applies to every item; "zh" in any case picks the
        // Chinese title, and any other value, null included, picks English because
        // equalsIgnoreCase(null) is false.
        return "zh".equalsIgnoreCase(getLanguage()) ? getItemTitle_zh() : getItemTitle_en();
    }
    /**
     * 是否完全请求
     *
     * @return 是
     */
    private boolean isCompleteRegister() {
        // Needs registers to be non-null; an empty list counts as complete, so the parsers then
        // work on an empty string, while one register whose value is null or "" makes the whole
        // item skip parsing.
        for (RegisterEntity registerEntity : getRegisters()) {
            String value = registerEntity.getValue();
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
    /**
     * 拼接所有请求成功的十六进制字符串值
     *
     * @return 十六进制字符串
     */
    protected String getAllRegisterValues() {
        // Values are joined in list order with no separator, so register order decides which bytes
        // come first; e.g. registers "0001" and "0002" give "00010002".
        StringBuilder hexValue = new StringBuilder();
        for (RegisterEntity registerEntity : registers) {
            hexValue.append(registerEntity.getValue());
        }
        return hexValue.toString();
    }
    /**
     * 做值的转化
     * 同时做参数的综合处理,方便界面显示
     */
    public final void parsingValues() {
        // A null list is replaced before clearing so later adds cannot fail, and clearing first
        // means an incomplete item ends with an empty list instead of text left from an earlier
        // parse.
        if (viewValues == null) {
            viewValues = new ArrayList<>();
        }
        viewValues.clear();
        if (!isCompleteRegister()) {// 有寄存器未请求到值时不解析
            return;
        }
        // Interaction codes come in groups of three: 1–3 numeric, or text when parserRule is 3;
        // 4–6 single choice; 7–9 multiple choice; 10–12 date and time; any other code goes to
        // parsingOtherValues. The multiple-choice and other hooks are empty here, so those items
        // keep an empty list unless a subclass overrides them.
        switch (getInteraction()) {
            case 1:
            case 2:
            case 3:
                if (getParserRule() == 3) {
                    parsingNormalTextValues();
                } else {
                    parsingNormalValues();
                }
                break;

            case 4:
            case 5:
            case 6:
                parsingSingleChoiceValues();
                break;
            case 7:
            case 8:
            case 9:
                parsingMultipleChoiceValues();
                break;

            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
            default:
                parsingOtherValues();
                break;
        }
    }

    /**
     * hex转10
     */
    protected double getDecValue(String hexValue) {
        double decValue;
        // parserRule gives the width in bits, positive for unsigned and negative for signed; any
        // other rule, text rule 3 included, yields 0 before the result is passed with getRatio to
        // StringUtils.multiply.
        switch (getParserRule()) {
            case 16:// 16进制字符串 转10进制 无符号短整形；
                decValue = HexConversionUtils.hexToDec_U16(hexValue);
                break;
            case -16:// 16进制字符串 转10进制 有符号短整形；
                decValue = HexConversionUtils.hexToDec_S16(hexValue);
                break;
            case -32:// 16进制字符串 转10进制 有符号整形；
                decValue = HexConversionUtils.hexToDec_S32(hexValue);
                break;
            case -8:// 16进制字符串 转10进制 有符号字节；
                decValue = HexConversionUtils.hexToDec_S8(hexValue);
                break;
            case -64:// 16进制字符串 转10进制 有符号长整形；
                decValue = HexConversionUtils.hexToDec_S64(hexValue);
                break;
            case 8:// 16进制字符串 转10进制 无符号字节；
                decValue = HexConversionUtils.hexToDec_U8(hexValue);
                break;
            case 32:// 16进制字符串 转10进制 无符号整形；
                decValue = HexConversionUtils.hexToDec_U32(hexValue);
                break;
            case 64:// 16进制字符串 转10进制 无符号长整形；
                decValue = HexConversionUtils.hexToDec_U64(hexValue);
                break;
            default:
                decValue = 0.0f;
                break;
        }
        return StringUtils.multiply(decValue, getRatio());

    }

    /**
     * 普通的16进制 类型转换的值
     * 结合系数 单位
     */
    protected void parsingNormalValues() {
        // Decimal places follow the ratio through getPattern, so a ratio of 1 prints whole
        // numbers; the unit is appended with no space between, and nothing is appended when it is
        // null.
        final double decValue = getDecValue(getAllRegisterValues());
        final String format = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(decValue);
        String value = format + (getUnit() == null ? "" : getUnit());
        viewValues.add(value);
    }

    /**
     * 普通的文本显示,
     * 例如字符串,软硬件版本
     */
    protected void parsingNormalTextValues() {
        // 将16进制显示成文本
        final String strValue = HexConversionUtils.hexToText(getAllRegisterValues());
        // Reached only from parsingValues for parserRule 3; setNewValue never takes this path.
        viewValues.add(strValue);
    }

    /**
     * 保留位数,如果是整数 就不用保留
     *
     * @param ratio 系数
     * @return 格式
     */
    public static String getPattern(double ratio) {
        // Math.rint returns the ratio unchanged only for whole numbers, so 1 or 10 give pattern
        // "0" with no decimals, while 0.1 takes its pattern from
        // StringUtils.getNumberDecimalFormat4Keep.
        return (ratio == Math.rint(ratio)) ? "0" : StringUtils.getNumberDecimalFormat4Keep(ratio);
    }

    /**
     * 单独选择
     */
    protected void parsingSingleChoiceValues() {
        // Without options nothing is added and viewValues stays empty. The scaled value from
        // getDecValue is compared with each integer key, so a fractional result never matches;
        // every matching option is added, so duplicate keys show more than one label. When none
        // match, the number itself is shown, e.g. 7.0 as "7.0".
        if (!(optionRanges == null || optionRanges.isEmpty())) {
            final double decValue = getDecValue(getAllRegisterValues());
            // 是否不在选项中
            boolean isNotExist = true;
            for (OptionRangeEntity optionRange : optionRanges) {
                if (optionRange.getKey() == decValue) { // 如果出现不在选项中的值  将10进制值作为viewValue使用
                    viewValues.add(optionRange.getValue());
                    isNotExist = false;
                }
            }
            if (isNotExist) {
                viewValues.add(String.valueOf(decValue));
            }
        }
    }

    /**
     * 时间处理
     */
    protected void parsingTimeValues() {
        // Each field is one byte, two hex characters, in the order year offset from 2000, month,
        // day, hour, minute, second, so the joined register string must hold at least 12
        // characters or substring throws StringIndexOutOfBoundsException.
        String hexValue = getAllRegisterValues();
        int year = HexConversionUtils.hexToDec_U16(hexValue.substring(0, 2)) + 2000;
        int month = HexConversionUtils.hexToDec_U16(hexValue.substring(2, 4));
        int day = HexConversionUtils.hexToDec_U16(hexValue.substring(4, 6));
        int hour = HexConversionUtils.hexToDec_U16(hexValue.substring(6, 8));
        int minute = HexConversionUtils.hexToDec_U16(hexValue.substring(8, 10));
        int second = HexConversionUtils.hexToDec_U16(hexValue.substring(10, 12));

        // Month through second are padded to two digits and the year is printed as is, giving text
        // such as 2024-03-05 09:07:00.
        String time = year + "-" + fillZero(month) + "-" + fillZero(day) + " " + fillZero(hour) + ":" + fillZero(minute) + ":" + fillZero(second);
        getViewValues().add(time);
    }

    /**
     * 个位数的月份日期
     *
     * @param value 值
     * @return String
     */
    protected String fillZero(int value) {
        // Values 0 to 9 get a leading zero and 10 and above are unchanged; e.g. 7 becomes "07".
        return value >= 10 ? String.valueOf(value) : ("0" + value);
    }

    /**
     * 转换一下值
     */
    public final void setNewValue() {
        // Same flow as parsingValues except that interactions 1–3 always take the numeric path, so
        // parserRule 3 items are not decoded as text here.
        if (viewValues == null) {
            viewValues = new ArrayList<>();
        }
        viewValues.clear();

        if (!isCompleteRegister()) {// 有寄存器未请求到值时不解析
            return;
        }

        switch (getInteraction()) {
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;

            case 4:
            case 5:
            case 6:
                parsingSingleChoiceValues();
                break;
            case 7:
            case 8:
            case 9:
                parsingMultipleChoiceValues();
                break;

            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;

            default:
                parsingOtherValues();
                break;
        }
    }

    /**
     * 结合解析方式计算得到应该写入的值
     *
     * @param rightValue 当前合理的值
     * @return 需要写的值
     */
    protected String getHexValue(int rightValue) {
        // Mirrors the parserRule mapping of getDecValue in reverse; the default branch is written
        // first but still runs only for unmatched rules, and it returns "" rather than null.
        String hexValue;
        switch (getParserRule()) {
            default:
                hexValue = "";
                break;
            case 8:
                hexValue = HexConversionUtils.decToHex_U8(rightValue);
                break;
            case 16:// 10进制 转16进制字符串 无符号短整形；
                hexValue = HexConversionUtils.decToHex_U16(rightValue);
                break;
            case 32://10进制 转16进制字符串 无符号整形；
                hexValue = HexConversionUtils.decToHex_U32(rightValue);
                break;
            case 64://10进制 转16进制字符串 无符号长整形；
                hexValue = HexConversionUtils.decToHex_U64(rightValue);
                break;
            case -8:// 10进制 转16进制字符串 有符号字节；
                hexValue = HexConversionUtils.decToHex_S8(rightValue);
                break;
            case -16:// 10进制 转16进制字符串 有符号短整形；
                hexValue = HexConversionUtils.decToHex_S16(rightValue);
                break;
            case -32:// 10进制 转16进制字符串 有符号整形；
                hexValue = HexConversionUtils.decToHex_S32(rightValue);
                break;
            case -64:// 10进制 转16进制字符串 有符号长整形；

                hexValue = HexConversionUtils.decToHex_S64(rightValue);
                break;
        }
        return hexValue;
    }

    /**
     * 输入的时候校验
     * 十进制转16进制
     *
     * @param value 输入值
     * @return 16进制的值, 无法解析时为null
     */
    public String getHexFromInputValue(String value) {
        // Spaces are stripped before parsing, then the number is divided by getRatio and the int
        // cast truncates toward zero, e.g. "12.9" with ratio 1 becomes 12. A parse failure or any
        // exception in the conversion gives null, while an unknown parserRule gives "".
        value = value.replaceAll(" ", "");
        String hexValue;
        try {
            final double rightValue = Double.parseDouble(value);
            final int decValue = (int) StringUtils.divide(rightValue, getRatio());

            hexValue = getHexValue(decValue);

        } catch (Exception e) {
            hexValue = null;
        }
        return hexValue;
    }

    /**
     * 返回单选菜单
     *
     * @param option 选中的选项
     * @return 16进制的值
     */
    public String getHexFromSingleChoiceValue(OptionRangeEntity option) {
        // Always encodes the key as unsigned 16-bit, whatever parserRule says, and without
        // dividing by the ratio.
        final int key = option.getKey();
        return HexConversionUtils.decToHex_U16(key);
    }

    /**
     * 转换实际时间为16进制,方便发送
     *
     * @param date 时间
     * @return 16进制字符串
     */
    public String getHexFromTimeValue(Date date) {
        String value;
        // Calendar.getInstance uses the default time zone. Calendar.MONTH counts from 0, hence the
        // +1, and the year is sent as an offset from 2000 to match parsingTimeValues; e.g.
        // 2024-03-05 gives year 24, month 3, day 5, each encoded as one unsigned byte.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        value = HexConversionUtils.decToHex_U8(year) + HexConversionUtils.decToHex_U8(month) +
                HexConversionUtils.decToHex_U8(day) + HexConversionUtils.decToHex_U8(hour) +
                HexConversionUtils.decToHex_U8(minute) + HexConversionUtils.decToHex_U8(second);
        return value;
    }

    /**
     * 值是否超出限制
     *
     * @param value 值
     */
    public boolean isOutOfInputRange(double value) {
        // Ranges are inclusive at both ends and the value passes if any one range holds it; e.g.
        // ranges 0–10 and 20–30 reject 15 but accept 20. A null or empty list never reports out of
        // range.
        final List<InputRangeEntity> inputRanges = getInputRanges();
        if (inputRanges != null && getInputRanges().size() != 0) {
            Iterator<InputRangeEntity> iterator = getInputRanges().iterator();
            while (iterator.hasNext()) {
                InputRangeEntity inputRangeEntity = iterator.next();
                if (value >= inputRangeEntity.getMin() && value <= inputRangeEntity.getMax()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化值的位置
     */
    public int getSingleChoiceKeyIndex() {
        // Returns the position of the first option whose key equals the current decoded value;
        // with no options or no match it returns 0, the same result as a match on the first
        // option.
        if (optionRanges != null && optionRanges.size() > 0) {
            double decValue = getDecValue(getAllRegisterValues());
            for (int i = 0; i < optionRanges.size(); i++) {
                OptionRangeEntity entity = optionRanges.get(i);
                if (entity != null && entity.getKey() == decValue) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 多枚举值
     */
    protected void parsingMultipleChoiceValues() {

    }
    /**
     * 其他类型
     */
    protected void parsingOtherValues() {

    }

    /**
     * 取寄存器的原始值
     *
     * @param rowIndex 行数
     * @return 原始的值 字符串形式
     */
    public String getRegisterRawValue(int rowIndex) {
        // A null list or an index at or past the end yields "" instead of throwing.
        if (registers == null || rowIndex >= registers.size()) {
            return "";
        }
        return registers.get(rowIndex).getValue();
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        BaseItemEntity.language = language;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<InputRangeEntity> getInputRanges() {
        return inputRanges;
    }

    public int getInteraction() {
        return interaction;
    }

    public String getItemTitle_en() {
        return itemTitle_en;
    }

    public String getItemTitle_zh() {
        return itemTitle_zh;
    }

    public List<OptionRangeEntity> getOptionRanges() {
        return optionRanges;
    }

    public int getParserRule() {
        return parserRule;
    }

    public double getRatio() {
        // A stored ratio of 0 is read as 1, so scaling leaves the value unchanged and the division
        // in getHexFromInputValue never uses a zero divisor.
        return ratio == 0 ? 1 : ratio;
    }

    public List<RegisterEntity> getRegisters() {
        return registers;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getViewValues() {
        return viewValues;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInputRanges(List<InputRangeEntity> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public void setInteraction(int interaction) {
        this.interaction = interaction;
    }

    public void setItemTitle_en(String itemTitle_en) {
        this.itemTitle_en = itemTitle_en;
    }

    public void setItemTitle_zh(String itemTitle_zh) {
        this.itemTitle_zh = itemTitle_zh;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOptionRanges(List<OptionRangeEntity> optionRange) {
        this.optionRanges = optionRange;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRegisters(List<RegisterEntity> registers) {
        this.registers = registers;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setViewValues(List<String> viewValues) {
        this.viewValues = viewValues;
    }
}
