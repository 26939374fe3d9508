/*
 * Holds one device data point as two linked strings, the raw hex in originalValue and the display
 * text in value, plus the rules for converting between them: parserRule (bit width and sign),
 * ratio, offset, dataLen, input ranges and option labels. Each kind of input has its own
 * set*HexValue method that turns user input into hex, stores it and derives the display text, and
 * the getters decode originalValue back. The interactionType code picks the kind: 1, 10 and -10
 * are numeric, 2, -2 and -20 single choice, 3, -3 and -30 multiple choice, 4 and -40 date-time.
 * Parcel reading and writing must use one shared field order.
 */
package com.draradex.local.afore.single.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draradex.local.afore.single.base.util.DateTimeUtils;
import com.draradex.local.afore.single.base.util.HexConversionUtils;
import com.draradex.local.afore.single.base.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Negative interaction types -1 to -4 mark read-only items and -10 to -40 mark write-only ones,
 * and each setter below checks this code before it changes anything.
 */
public class BaseItem implements Parcelable {

    // 数据ID
    private int id;
    // 标题
    private String title = "";
    // 数据块标识
    private String block;
    // 读取功能码
    private String functionCodeRead = "";
    // 写操作功能码
    private String functionCodeWrite = "";
    // 开始解析位
    private int startAddress;
    // 结束解析位
    private int endAddress;
    // 解析规则
    private int parserRule;
    // 乘数因子
    private double ratio;
    // 单位
    private String unit = "";
    // 数字取值范围
    private List<InputRange> inputRanges = new ArrayList<>();
    // 单独选择项
    private SparseArray<String> optionRanges = new SparseArray<>();
    // 多选时已选择的值
    private List<String> values = new ArrayList<>();
    // 存放最终显示的数据
    private String value = "";
    // 存放最原始的数据
    private String originalValue = "";
    // Item 交互类型
    private int interactionType;
    // 子项
    private List<BaseItem> childItemList = new ArrayList<>();

    // 是否展示
    private boolean isVisible = true;
    // 是否需要加载
    private boolean isNeedPre = false;
    // 是否已加载
    private boolean loading;
    // 是否被修改
    private boolean changed;
    // 数据长度
    private int dataLen;
    // 偏移量
    private double offset = 0;
    // 是否需要连续调用
    private boolean isContinuous = false;
    // 是否用于调试
    private boolean isDebug = false;

    /**
     * Leaves every field at its initializer: empty strings, empty lists and options, and isVisible
     * true.
     */
    public BaseItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a change to either
     * method has to be mirrored in the other.
     */
    protected BaseItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        block = in.readString();
        functionCodeRead = in.readString();
        functionCodeWrite = in.readString();
        startAddress = in.readInt();
        endAddress = in.readInt();
        parserRule = in.readInt();
        ratio = in.readDouble();
        unit = in.readString();
        inputRanges = in.createTypedArrayList(InputRange.CREATOR);
        // Option labels arrive as a count followed by key and label pairs, because writeToParcel
        // flattens the SparseArray that way instead of writing it as one object.
        int optionSize = in.readInt();
        for (int i = 0; i < optionSize; i++) {
            optionRanges.put(in.readInt(), in.readString());
        }
        values = in.createStringArrayList();
        value = in.readString();
        originalValue = in.readString();
        interactionType = in.readInt();
        // Children are rebuilt through this class's CREATOR, so every child comes back as a plain
        // BaseItem whatever its type was when it was written.
        childItemList = in.createTypedArrayList(CREATOR);
        loading = in.readByte() != 0;
        changed = in.readByte() != 0;
        dataLen = in.readInt();
        offset = in.readDouble();

        // These four flags follow dataLen and offset, which matches where writeToParcel puts them.
        isVisible = in.readByte() != 0;
        isNeedPre = in.readByte() != 0;
        isContinuous = in.readByte() != 0;
        isDebug = in.readByte() != 0;
    }

    public final void parsing() {
    }

    // 获取 value 的提示信息
    public String getInputRangeHint() {
        // Builds one "min~max" pair per range, in list order, joined by commas, and gives an empty
        // hint when there are no ranges.
        if (inputRanges == null || inputRanges.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = inputRanges.size();
        for (int i = 0; i < size; i++) {
            InputRange inputRange = inputRanges.get(i);
            stringBuilder.append(inputRange.getMin()).append("~").append(inputRange.getMax());
            if (i < size - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns true only when s parses as a number and lies inside none of the ranges. For ranges
     * 0~10 and 20~30, "15" gives true, "25" gives false, and "abc" gives false because a parse
     * failure counts as in range.
     */
    public boolean isOutOfRange(String s) {
        if (inputRanges == null || inputRanges.isEmpty()) {
            return false;
        }

        boolean outOfRange = true;
        try {
            double doubleValue = Double.parseDouble(s);
            for (InputRange inputRange : inputRanges) {
                if (doubleValue >= inputRange.getMin()
                        && doubleValue <= inputRange.getMax()) {
                    outOfRange = false;
                }
            }
        } catch (NumberFormatException e) {
            outOfRange = false;
        }
        return outOfRange;
    }

    /**
     * 获取最大值
     */
    public double getInputMaxValue() {
        // With no ranges this returns Double.MIN_VALUE, which is the smallest positive double and
        // not a negative number. The loop starts from -Double.MAX_VALUE, so the max of any range
        // replaces it.
        if (inputRanges == null || inputRanges.isEmpty()) {
            return Double.MIN_VALUE;
        }
        double maxValue = -Double.MAX_VALUE;
        for (InputRange inputRange : inputRanges) {
            if (inputRange.getMax() > maxValue) {
                maxValue = inputRange.getMax();
            }
        }
        return maxValue;
    }

    /**
     * 获取最小值
     */
    public double getInputMinValue() {
        // With no ranges this returns Double.MAX_VALUE, so a check of the form value <
        // getInputMinValue() is then true for every finite value.
        if (inputRanges == null || inputRanges.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double minValue = Double.MAX_VALUE;
        for (InputRange inputRange : inputRanges) {
            if (inputRange.getMin() < minValue) {
                minValue = inputRange.getMin();
            }
        }
        return minValue;
    }

    /**
     * The magnitude of parserRule is the bit width and its sign picks signed (negative) or
     * unsigned (positive) decoding. Any rule not listed here yields 0.
     */
    protected double hexToDec(String s) {
        switch (parserRule) {
            case 8:
                return HexConversionUtils.hexToDec_U8(s);
            case -8:
                return HexConversionUtils.hexToDec_S8(s);
            case 16:
                return HexConversionUtils.hexToDec_U16(s);
            case -16:
                return HexConversionUtils.hexToDec_S16(s);
            case 32:
                return HexConversionUtils.hexToDec_U32(s);
            case -32:
                return HexConversionUtils.hexToDec_S32(s);
            case 48:
                return HexConversionUtils.hexToDec_U48(s);
            case -48:
                return HexConversionUtils.hexToDec_S48(s);
            case 64:
                return HexConversionUtils.hexToDec_U64(s);
            case -64:
                return HexConversionUtils.hexToDec_S64(s);
            // Rule 1 has no return, so it falls through to default and returns 0. The decoded text
            // is appended to values, and values is not cleared first, so repeated calls accumulate
            // entries.
            case 1:
                // 文本类型，解析结果放入 values
                String string = HexConversionUtils.hexToText(s);
                if (!TextUtils.isEmpty(string)) {
                    values.add(string);
                }
            default:
                return 0;
        }
    }

    /**
     * 子类如果要自定义显示的格式化由子类重写
     */
    protected void setInputViewValue() {

    }

    /**
     * 获取小数，输入框取值范围为小数的处理
     */
    protected String getPattern(double inputMaxValue) {
        // A whole number such as 100.0 gives the pattern "0". A fractional maximum such as 0.5 is
        // handed to StringUtils.getNumberDecimalFormat4Keep.
        return inputMaxValue == Math.rint(inputMaxValue) ? "0" : StringUtils.getNumberDecimalFormat4Keep(inputMaxValue);
    }

    /**
     * 设置数字输入框的hex值
     * 从输入框里面获取显示值，进行除法运算，赋值 value
     */
    public void setInputHexValue(String s) {
        // Works only for the numeric interaction types 1, 10 and -10. Empty input is ignored.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (interactionType != -10
                && interactionType != 1
                && interactionType != 10) {
            return;
        }
        getValue();
        // The current hex is captured before anything changes, so the comparison below can tell
        // whether the new input really differs.
        String original = getOriginalValue();

        String hex;

        if (parserRule == 1) {
            hex = HexConversionUtils.textToHex(s);
        } else if (parserRule == 99) {
            // 功率因数
            int newReal = writePowerFactor(s);
            // Rule 99 encodes a power factor as one byte. For example "0.5" becomes 50 and "-0.5"
            // becomes 150.
            hex = HexConversionUtils.decToHex_U8(newReal);
        } else if (parserRule == 98) {
            // 无功功率
            int newReal = writeReactivePower(s);
            hex = HexConversionUtils.decToHex_U8(newReal);
        } else if (parserRule == 97) {
            // 功率因数，重复四次
            int newReal = writePowerFactor(s);
            String newHex = HexConversionUtils.decToHex_U8(newReal);
            // Rule 97 repeats the same factor byte four times and appends the fixed suffix
            // "00000000".
            hex = newHex + newHex + newHex + newHex + "00000000";
        } else if (parserRule == 96) {
            // 无功功率，重复四次
            int newReal = writeReactivePower(s);
            String newHex = HexConversionUtils.decToHex_U8(newReal);
            // Rule 96 repeats the reactive-power byte four times and appends the fixed suffix
            // "64646464".
            hex = newHex + newHex + newHex + newHex + "64646464";
        } else {
            // 1.将输入框的值除以乘数因子
            BigDecimal inputValue = new BigDecimal(Double.toString(StringUtils.getDoubleValue(s)));
            BigDecimal ratioBigDecimal = new BigDecimal(Double.toString(ratio));
            // 2.相除获取十进制计算后的值
            BigDecimal divide = inputValue.divide(ratioBigDecimal, 10, BigDecimal.ROUND_HALF_UP);
            double newDec = divide.doubleValue();
            //存在偏差
            if (offset != 0) {
                // The offset is subtracted after the division, so it is in raw units. With offset
                // 10, the 2305 above becomes 2295.
                newDec = newDec - offset;
            }
            // The display string is rebuilt from the parsed number and the ratio, and this
            // reformatted text, not the raw input, becomes value.
            s = StringUtils.formatDecimalValue(StringUtils.getDoubleValue(s), ratio);

            // 3.获取十进制计算后的值在进行十六进制转换
            hex = decToHex(newDec);
        }

        // A null or empty hex, which comes from an unsupported parserRule, leaves the item
        // untouched.
        if (TextUtils.isEmpty(hex)) {
            return;
        }

        // Nothing is stored when the new hex matches the old one, ignoring case, so re-entering
        // the same value does not mark the item changed. originalValue and value are set before
        // the view hook runs.
        if (TextUtils.isEmpty(original)
                || !original.equalsIgnoreCase(hex)) {
            // 4.赋值给 originalValue
            setOriginalValue(hex);
            // 5.赋值给 value
            setValue(s);
            // 6.刷新 textview
            setInputViewValue();
            // 7.Item有变化
            setChanged(true);
        }
    }

    /**
     * Unsigned 32-bit values and all 48- and 64-bit values are cast to long because they can
     * exceed int. Every cast truncates toward zero. Rules with no mapping return null.
     */
    protected String decToHex(double newDec) {
        switch (parserRule) {
            case 8:
                return HexConversionUtils.decToHex_U8((int) newDec);
            case -8:
                return HexConversionUtils.decToHex_S8((int) newDec);
            case 16:
                return HexConversionUtils.decToHex_U16((int) newDec);
            case -16:
                return HexConversionUtils.decToHex_S16((int) newDec);
            case 32:
                return HexConversionUtils.decToHex_U32((long) newDec);
            case -32:
                return HexConversionUtils.decToHex_S32((int) newDec);
            case 48:
                return HexConversionUtils.decToHex_U48((long) newDec);
            case -48:
                return HexConversionUtils.decToHex_S48((long) newDec);
            case 64:
                return HexConversionUtils.decToHex_U64((long) newDec);
            case -64:
                return HexConversionUtils.decToHex_S64((long) newDec);
            default:
                return null;
        }
    }

    /**
     * 设置单选选择框的显示值
     */
    protected void setIndividualChoiceViewValue(String s) {
        // Takes hex text, decodes it into an option key, stores the hex as originalValue and the
        // key's label as value. Only types 2, -2 and -20 are accepted.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (interactionType != 2
                && interactionType != -2
                && interactionType != -20) {
            return;
        }
        if (getOptionRanges().size() == 0) {
            return;
        }

        SparseArray<String> optionRanges = getOptionRanges();

        if (optionRanges.size() == 0) {
            return;
        }

        // 1.将 hex 转换成十进制的 key(有正负)
        int key = getIndividualChoiceKey(s);

        // 2.赋值给 originalValue
        setOriginalValue(s);

        // 3.赋值给 value
        setValue(optionRanges.get(key));
    }

    protected int getIndividualChoiceKey(String s) {
        return (int) HexConversionUtils.hexToDec(parserRule, s);
    }

    /**
     * 获取单选选择框的下标
     */
    public int getIndividualChoiceKeyIndex() {
        // Gives the position of the current key within optionRanges, or 0 when there are no
        // options. SparseArray.indexOfKey returns a negative number when the decoded key is not
        // present.
        if (optionRanges == null || optionRanges.size() <= 0) {
            return 0;
        }
        return optionRanges.indexOfKey(getIndividualChoiceKey(originalValue));
    }

    /**
     * 设置单选选择框的hex值
     */
    public void setIndividualChoiceHexValue(int index) {
        // Takes a position, not a key. SparseArray keeps keys in ascending order, so with options
        // {0:"Off", 1:"On"} index 1 picks key 1, which is then encoded per parserRule. Only types
        // 2 and -20 are accepted, so read-only -2 cannot be set here.
        if (interactionType != 2
                && interactionType != -20) {
            return;
        }

        SparseArray<String> optionRanges = getOptionRanges();

        if (optionRanges.size() == 0) {
            return;
        }

        int key = optionRanges.keyAt(index);

        String original = getOriginalValue();

        String hex = decToHex(key);

        if (TextUtils.isEmpty(hex)) {
            return;
        }

        if (TextUtils.isEmpty(original)
                || !original.equalsIgnoreCase(hex)) {

            // Storing the hex and its label is delegated to the view setter, and the changed flag
            // is raised only when the hex differs from the previous one.
            setIndividualChoiceViewValue(hex);

            setChanged(true);
        }

    }

    /**
     * 设置多选选择框的hex值
     */
    public void setMultipleChoiceHexValues(int... indexs) {
        // Starts from an all-zero bit string of dataLen bits and sets one bit for each index
        // passed, so each call replaces the whole previous selection. Bit indices are the same
        // numbers as the option keys. Only types 3 and -30 are accepted.
        if (interactionType != 3
                && interactionType != -30) {
            return;
        }
        String binary = HexConversionUtils.hexToBinary("0000", dataLen, false);
        if (TextUtils.isEmpty(binary)) {
            return;
        }
        for (int index : indexs) {
            binary = HexConversionUtils.setBitValue(binary, index, true);
        }
        String hex = HexConversionUtils.binaryToHex(binary, dataLen, false);
        setOriginalValue(hex);
        // The selected labels are derived from the freshly built hex, which keeps values in step
        // with originalValue.
        setMultipleChoiceViewValues(hex);
    }

    /**
     * Bit position i maps to option key i. values is cleared and refilled in bit order, and set
     * bits without a label are skipped. For options {0:"A", 2:"C"} with bits 0, 1 and 2 set, the
     * result is ["A", "C"].
     */
    protected void setMultipleChoiceViewValues(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (interactionType != 3
                && interactionType != -3
                && interactionType != -30) {
            return;
        }

        if (getOptionRanges() == null || getOptionRanges().size() == 0) {
            return;
        }

        SparseArray<String> optionRanges = getOptionRanges();

        String binary = HexConversionUtils.hexToBinary(s, dataLen, false);

        if (TextUtils.isEmpty(binary)) {
            return;
        }

        // values can be null after setValues(null), so a fresh list is created before it is
        // cleared.
        if (values == null) {
            values = new ArrayList<>();
        }
        values.clear();
        for (int index = 0; index < binary.length(); index++) {
            if (HexConversionUtils.getBitValue(binary, index)) {
                String name = optionRanges.get(index);
                if (!TextUtils.isEmpty(name)) {
                    values.add(optionRanges.get(index));
                }
            }
        }
    }

    /**
     * 获取当前多选的下标
     */
    public List<Integer> getMultipleChoiceIndexs() {
        // Decodes originalValue the same way as setMultipleChoiceViewValues and returns the
        // labelled bit positions in ascending order, matching the order of values. Any failed
        // check returns an empty list. Only types 3 and -3 are accepted.
        List<Integer> indexs = new ArrayList<>();

        if (TextUtils.isEmpty(originalValue)) {
            return indexs;
        }

        if (interactionType != 3
                && interactionType != -3) {
            return indexs;
        }

        if (getOptionRanges() == null || getOptionRanges().size() == 0) {
            return indexs;
        }

        SparseArray<String> optionRanges = getOptionRanges();

        String binary = HexConversionUtils.hexToBinary(originalValue, dataLen, false);

        if (TextUtils.isEmpty(binary)) {
            return indexs;
        }

        for (int index = 0; index < binary.length(); index++) {
            if (HexConversionUtils.getBitValue(binary, index)) {
                if (!TextUtils.isEmpty(optionRanges.get(index))) {
                    indexs.add(index);
                }
            }
        }

        return indexs;
    }

    /**
     * The bit width comes from the magnitude of parserRule, and a negative rule passes true to the
     * converter. Text and the special rules 96 to 99 fall to default and return null.
     */
    protected String hexToBinary(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        String binary = null;
        switch (parserRule) {
            case 8:
                binary = HexConversionUtils.hexToBinary_8(hex, false);
                break;
            case -8:
                binary = HexConversionUtils.hexToBinary_8(hex, true);
                break;
            case 16:
                binary = HexConversionUtils.hexToBinary_16(hex, false);
                break;
            case -16:
                binary = HexConversionUtils.hexToBinary_16(hex, true);
                break;
            case 32:
                binary = HexConversionUtils.hexToBinary_32(hex, false);
                break;
            case -32:
                binary = HexConversionUtils.hexToBinary_32(hex, true);
                break;
            case 48:
                binary = HexConversionUtils.hexToBinary_48(hex, false);
                break;
            case -48:
                binary = HexConversionUtils.hexToBinary_48(hex, true);
                break;
            case 64:
                binary = HexConversionUtils.hexToBinary_64(hex, false);
                break;
            case -64:
                binary = HexConversionUtils.hexToBinary_64(hex, true);
                break;
            default:
                break;
        }
        return binary;
    }

    /**
     * Mirrors hexToBinary, with the same width and sign mapping. Unsupported rules return null.
     */
    protected String binaryToHex(String binary) {
        if (TextUtils.isEmpty(binary)) {
            return null;
        }
        String hex = null;
        switch (parserRule) {
            case 8:
                hex = HexConversionUtils.binaryToHex_8(binary, false);
                break;
            case -8:
                hex = HexConversionUtils.binaryToHex_8(binary, true);
                break;
            case 16:
                hex = HexConversionUtils.binaryToHex_16(binary, false);
                break;
            case -16:
                hex = HexConversionUtils.binaryToHex_16(binary, true);
                break;
            case 32:
                hex = HexConversionUtils.binaryToHex_32(binary, false);
                break;
            case -32:
                hex = HexConversionUtils.binaryToHex_32(binary, true);
                break;
            case 48:
                hex = HexConversionUtils.binaryToHex_48(binary, false);
                break;
            case -48:
                hex = HexConversionUtils.binaryToHex_48(binary, true);
                break;
            case 64:
                hex = HexConversionUtils.binaryToHex_64(binary, false);
                break;
            case -64:
                hex = HexConversionUtils.binaryToHex_64(binary, true);
                break;
            default:
                break;
        }
        return hex;
    }

    /**
     * Pads values below 10 to two characters, for example 7 gives "07", and leaves 12 as "12".
     */
    protected final String fillZero(int value) {
        String result;
        if (value < 10) {
            result = "0" + value;
        } else {
            result = String.valueOf(value);
        }
        return result;
    }

    // 得到 List 中时间的显示值
    public void setDateTimeHexValue(Date date) {
        // Encodes the date as six U8 bytes in the order second, minute, hour, day, month, year.
        // The fields are written directly, without calling setChanged. Only types 4 and -40 are
        // accepted.
        if (interactionType != 4
                && interactionType != -40) {
            return;
        }
        if (date == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added here and getDateTime subtracts it again.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayofmonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourofday = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        StringBuilder sb = new StringBuilder();
        sb.append(HexConversionUtils.decToHex_U8(second));
        sb.append(HexConversionUtils.decToHex_U8(minute));
        sb.append(HexConversionUtils.decToHex_U8(hourofday));
        sb.append(HexConversionUtils.decToHex_U8(dayofmonth));
        sb.append(HexConversionUtils.decToHex_U8(month));
        // The year is stored as an offset from 2000 in a single byte, and getDateTime adds 2000
        // back.
        sb.append(HexConversionUtils.decToHex_U8(year - 2000));

        originalValue = sb.toString();

        // This must follow the assignment to originalValue, because getDateTimeValue parses that
        // field.
        value = getDateTimeValue();
    }

    /**
     * 设置显示 value 值和 originalVAlue
     */
    public void setDateTimeViewValue() {

    }

    /**
     * Decodes originalValue back into a Calendar. A wrong interaction type or fewer than six parts
     * returns the current time.
     */
    public Calendar getDateTime() {
        if (interactionType != 4
                && interactionType != -40) {
            return Calendar.getInstance();
        }

        String[] arr = HexConversionUtils.splitString(originalValue);
        if (arr == null || arr.length < 6) {
            return Calendar.getInstance();
        }
        // 秒分时日月年
        // 年月日时分秒
        StringUtils.reverseStringArray(arr);

        // The Calendar starts at the current time, so any field not set below, such as
        // milliseconds, keeps its current value.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            int dec = HexConversionUtils.hexToDec_U8(s);
            if (i == 0) {
                calendar.set(Calendar.YEAR, dec + 2000);
            } else if (i == 1) {
                calendar.set(Calendar.MONTH, dec - 1);
            } else if (i == 2) {
                calendar.set(Calendar.DATE, dec);
            } else if (i == 3) {
                calendar.set(Calendar.HOUR_OF_DAY, dec);
            } else if (i == 4) {
                calendar.set(Calendar.MINUTE, dec);
            } else if (i == 5) {
                calendar.set(Calendar.SECOND, dec);
            }
        }
        return calendar;
    }

    /**
     * Uses the same decoding as getDateTime and returns the text formatted by DateTimeUtils. When
     * decoding is not possible it returns the existing value unchanged. Any change to the byte
     * layout has to be made here, in getDateTime and in setDateTimeHexValue.
     */
    public String getDateTimeValue() {
        if (interactionType != 4
                && interactionType != -40) {
            return value;
        }

        String[] arr = HexConversionUtils.splitString(originalValue);
        if (arr == null || arr.length < 6) {
            return value;
        }

        // 秒分时日月年
        // 年月日时分秒
        StringUtils.reverseStringArray(arr);

        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            int dec = HexConversionUtils.hexToDec_U8(s);
            if (i == 0) {
                calendar.set(Calendar.YEAR, dec + 2000);
            } else if (i == 1) {
                calendar.set(Calendar.MONTH, dec - 1);
            } else if (i == 2) {
                calendar.set(Calendar.DATE, dec);
            } else if (i == 3) {
                calendar.set(Calendar.HOUR_OF_DAY, dec);
            } else if (i == 4) {
                calendar.set(Calendar.MINUTE, dec);
            } else if (i == 5) {
                calendar.set(Calendar.SECOND, dec);
            }
        }

        return DateTimeUtils.formatDate(calendar.getTime());
    }

    /**
     * Positive types are editable and so are the write-only types -10 to -40. Type 0 and the
     * read-only types -1 to -4 are not.
     */
    public boolean isCanEditParameter() {
        return interactionType > 0 || isOnlyWrite();
    }

    /**
     * 读取功率因数，第一个字节：0.00~1.00，第二个字节：-1.00~0.00（容错处理）
     *
     * @param s 传进来原始16进制数据，value显示时除100，originValue显示时*100
     */
    public String readPowerFactor(String s) {
        // A byte of 0 to 100 maps to 0.00 to 1.00. A larger byte maps through (real - 200) / 100,
        // so 150 gives -0.50. A result outside the input ranges shows the raw byte instead, for
        // example "150.00". With no ranges, the minimum is Double.MAX_VALUE, so the raw byte is
        // always shown.
        int real = HexConversionUtils.hexToDec_U8(s);
        double factor;
        if (real <= 100) {
            factor = real / 100D;
        } else {
            factor = (real - 200) / 100D;
        }
        if (factor > getInputMaxValue() || factor < getInputMinValue()) {
            factor = real;
        }
        return StringUtils.format(factor, "#0.00");
    }

    /**
     * 写入功率因数，第一个字节：0.00~1.00----00~64，第二个字节：-1.00~0.00----C8~00（C8-ff）（容错处理）
     *
     * @param s 传进来输入数据，输入数据*100，输出16进制数
     */
    public int writePowerFactor(String s) {
        // This mirrors readPowerFactor. 0.5 becomes 50, and -0.5 becomes -50 + 200 = 150. The
        // result is rounded to the nearest whole number.
        double newReal = StringUtils.getDoubleValue(s);
        if (newReal >= 0) {
            newReal = newReal * 100;
        } else {
            newReal = newReal * 100 + 200;
        }
        // Math.round is used instead of a cast because 0.29 * 100 evaluates slightly below 29 as a
        // double, and a cast would give 28.
        return (int) Math.round(newReal);
    }

    /**
     * 读取无功功率，大于 50 的值按负数处理，超出取值范围时显示原始值
     *
     * @param s 原始16进制数据
     */
    public String readReactivePower(String s) {
        // A byte above 50 is read as negative by subtracting 256, so 251 gives -5 and 50 stays 50.
        // A result outside the input ranges shows the raw byte. With no ranges, the
        // Double.MAX_VALUE minimum makes that happen for every input.
        int real = HexConversionUtils.hexToDec_U8(s);
        int newReal = real > 50 ? real - 256 : real;
        if (newReal > getInputMaxValue() || newReal < getInputMinValue()) {
            newReal = real;
        }
        return String.valueOf(newReal);
    }

    /**
     * 写入无功功率，负数加 256 转换
     *
     * @param s 输入数据
     */
    public int writeReactivePower(String s) {
        // A negative input is moved into byte range by adding 256, so -5 gives 251. This is the
        // inverse of readReactivePower.
        int newReal = StringUtils.getIntValue(s);
        if (newReal < 0) {
            newReal += 256;
        }
        return newReal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout that the Parcel constructor reads back field
        // by field.
        dest.writeInt(id);
        dest.writeString(this.title);
        dest.writeString(this.block);
        dest.writeString(this.functionCodeRead);
        dest.writeString(this.functionCodeWrite);
        dest.writeInt(this.startAddress);
        dest.writeInt(this.endAddress);
        dest.writeInt(this.parserRule);
        dest.writeDouble(this.ratio);
        dest.writeString(this.unit);
        dest.writeTypedList(this.inputRanges);
        // A null optionRanges is written as a count of 0 and comes back as the empty SparseArray
        // from the field initializer.
        int optionSize = this.optionRanges == null ? 0 : this.optionRanges.size();
        dest.writeInt(optionSize);
        for (int i = 0; i < optionSize; i++) {
            dest.writeInt(this.optionRanges.keyAt(i));
            dest.writeString(this.optionRanges.valueAt(i));
        }
        dest.writeStringList(this.values);
        dest.writeString(this.value);
        dest.writeString(this.originalValue);
        dest.writeInt(this.interactionType);
        // Each child is written by its own writeToParcel, but the Parcel constructor reads every
        // child back through BaseItem.CREATOR.
        dest.writeTypedList(this.childItemList);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (changed ? 1 : 0));
        dest.writeInt(dataLen);
        dest.writeDouble(offset);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isNeedPre ? 1 : 0));
        dest.writeByte((byte) (isContinuous ? 1 : 0));
        dest.writeByte((byte) (isDebug ? 1 : 0));
    }

    /**
     * Always builds a plain BaseItem, and this also applies to every entry in childItemList.
     */
    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel source) {
            return new BaseItem(source);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };

    public boolean isOnlyRead() {
        return interactionType == -1
                || interactionType == -2
                || interactionType == -3
                || interactionType == -4;
    }

    public boolean isOnlyWrite() {
        return interactionType == -10
                || interactionType == -20
                || interactionType == -30
                || interactionType == -40;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getFunctionCodeRead() {
        return functionCodeRead;
    }

    public void setFunctionCodeRead(String functionCodeRead) {
        this.functionCodeRead = functionCodeRead;
    }

    public String getFunctionCodeWrite() {
        return functionCodeWrite;
    }

    public void setFunctionCodeWrite(String functionCodeWrite) {
        this.functionCodeWrite = functionCodeWrite;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }

    public int getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(int endAddress) {
        this.endAddress = endAddress;
    }

    public int getParserRule() {
        return parserRule;
    }

    /**
     * The rule drives every conversion here: hexToDec, decToHex, the binary helpers, option keys
     * and the special cases 1 and 96 to 99 in setInputHexValue.
     */
    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public double getRatio() {
        return ratio;
    }

    /**
     * The ratio is the divisor in setInputHexValue, and a value of 0 makes that division throw.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the live list, so edits to it change later range checks and hints.
     */
    public List<InputRange> getInputRanges() {
        return inputRanges;
    }

    public void setInputRanges(List<InputRange> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public SparseArray<String> getOptionRanges() {
        return optionRanges;
    }

    public void setOptionRanges(SparseArray<String> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public String getValue() {
        return value;
    }

    /**
     * Sets only the display text. It does not touch originalValue or the changed flag.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    /**
     * Stores the raw hex without refreshing value or values. Only the set*HexValue and view
     * methods keep the two in step.
     */
    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isNeedPre() {
        return isNeedPre;
    }

    public void setNeedPre(boolean needPre) {
        isNeedPre = needPre;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public List<BaseItem> getChildItemList() {
        return childItemList;
    }

    public void setChildItemList(List<BaseItem> childItemList) {
        this.childItemList = childItemList;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public double getOffset() {
        return offset;
    }

    /**
     * The offset is subtracted from the divided value before hex encoding, so it is in raw units.
     */
    public void setOffset(double offset) {
        this.offset = offset;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Raised by setInputHexValue and setIndividualChoiceHexValue only when the encoded hex
     * actually changes.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getDataLen() {
        return dataLen;
    }

    /**
     * dataLen is the bit count used when multiple-choice hex is expanded to binary and packed
     * back.
     */
    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isContinuous() {
        return isContinuous;
    }

    public void setContinuous(boolean continuous) {
        isContinuous = continuous;
    }
}
