/*
 * Models one device parameter that is stored as hex strings in a list of registers, and converts
 * between that raw data and the display strings kept in values. On read, callers fill the
 * registers and call parsing, which joins the register hex and picks a decoder by interactionType;
 * the decoder then uses parserRule for width and sign, and ratio for scaling. On write, the
 * set...HexValue methods encode user input back into register hex. The input and single-choice
 * writers also refresh values and set changed, but only when the first register actually changes.
 * Each method first checks interactionType, so read paths reject write-only types and write paths
 * reject read-only types.
 */
package com.draradex.local.east830c.base.model.bean.item;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.local.east830c.base.util.HexConversionUtils;
import com.draradex.local.east830c.base.util.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serializable, so any Register and InputRange objects held in the lists must also be serializable
 * for an instance to be written out.
 */
public class BaseItem implements Serializable {
    private String titleZH = "";
    private String titleEN = "";
    private List<Register> registers = new ArrayList<>();
    private String functionCodeRead = "";
    private String functionCodeWrite = "";
    /**
     * Scale between raw and shown values: shown = raw × ratio on read, raw = input ÷ ratio on
     * write, and whether it is whole also decides the decimals shown (see getPattern).
     */
    private double ratio;
    private String unit = "";//单位
    private List<InputRange> inputRanges = new ArrayList<>();
    private List<OptionRange> optionRanges = new ArrayList<>();
    /**
     * One of InteractionConsts; it decides which decoder parsing runs and which writers accept
     * this item.
     */
    private int interactionType;
    /**
     * One of ParserConsts; it decides how the register hex is decoded, encoded or split into bits.
     */
    private int parserRule;
    private int id;//项id

    /**
     * Display strings: one entry for input, single choice and time items, and one entry per set
     * bit for multiple choice.
     */
    private List<String> values = new ArrayList<>();
    private boolean changed;//是否已修改

    private boolean loading;//是否正在获取或设置

    /**
     * Chinese only when the app language code is exactly "zh"; every other language falls back to
     * the English title.
     */
    public String getTitle(Context context) {
        if ("zh".equals(AppUtils.getLan(context))) {
            return titleZH;
        } else {
            return titleEN;
        }
    }
    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getTitleZH() {
        return titleZH;
    }

    public void setTitleZH(String titleZH) {
        this.titleZH = titleZH;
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

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getParserRule() {
        return parserRule;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public List<InputRange> getInputRanges() {
        return inputRanges;
    }

    public void setInputRanges(List<InputRange> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public List<OptionRange> getOptionRanges() {
        return optionRanges;
    }

    public void setOptionRanges(List<OptionRange> optionRanges) {
        // A null list is stored as empty, so the size checks in the choice methods can be called
        // without null checks.
        if (optionRanges == null) {
            optionRanges = new ArrayList<>();
        }
        this.optionRanges = optionRanges;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getValues() {
        return values;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public void setRegisters(List<Register> registers) {
        this.registers = registers;
    }

    /**
     * Builds "min~max" for each range and joins them with commas, so two ranges give
     * "min1~max1,min2~max2"; an empty list gives "".
     */
    public String getInputRangeHint() {
        if(inputRanges.size() == 0) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            int size = inputRanges.size();
            for (int i = 0; i < size; i++) {
                InputRange inputRange = inputRanges.get(i);
                // Formatted with the same pattern as the shown value, so the hint and the display
                // use matching decimals.
                stringBuilder.append(StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(inputRange.getMin()));
                stringBuilder.append("~");
                stringBuilder.append(StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(inputRange.getMax()));
                if (i < size - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
    }

    //判断输入值是否超出输入范围
    public boolean isOutOfRange(String v) {
        // Unparsable text counts as out of range, and an empty range list never reports out of
        // range.
        try {
            double realValue = Double.parseDouble(v);
            for (InputRange inputRange : inputRanges) {
                // The value must lie inside every range: with ranges 0–10 and 20–30, input 25
                // exceeds the first range's max and returns true.
                if (!(realValue < inputRange.getMin()) && !(realValue > inputRange.getMax())) {
                } else {
                    return true;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Joins each register's hex in list order and skips empty ones, so "00FA" and "0001" give
     * "00FA0001"; returns null when there are no registers.
     */
    public String getRegisterValues() {
        if(registers == null || registers.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Register register : registers) {
            String v = register.getValue();
            if(!TextUtils.isEmpty(v)) {
                stringBuilder.append(v);
            }
        }
        return stringBuilder.toString();
    }

    //通过解析寄存器值计算项值
    public final void parsing(Context context) {
        // With no register data it returns before clearing, so the earlier display values stay in
        // place.
        String hexValues = getRegisterValues();
        if (TextUtils.isEmpty(hexValues)) {
            return;
        }
        // The multiple-choice and time decoders only append, so this clear is what keeps stale
        // entries out.
        values.clear();
        switch (interactionType) {
            case InteractionConsts.INPUT:
            case InteractionConsts.INPUT_ONLY_READ:
                setInputViewValue();
                break;
            case InteractionConsts.INDIVIDUAL_CHOICE:
            case InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ:
                // true makes a code with no matching option show as its plain number.
                setIndividualChoiceViewValue(context, hexValues, true);
                break;
            case InteractionConsts.MULTIPLE_CHOICE:
            case InteractionConsts.MULTIPLE_CHOICE_ONLY_READ:
                setMultipleChoiceViewValues(context, hexValues);
                break;
            case InteractionConsts.TIME:
            case InteractionConsts.TIME_ONLY_READ:
                setDateTimeViewValue();
                break;
            default:
                break;
        }
    }

    //根据寄存器值和系数计算输入项的显示值
    protected void setInputViewValue() {
        String hexValues = getRegisterValues();
        if (TextUtils.isEmpty(hexValues)) {
            return;
        }

        if (!(interactionType == InteractionConsts.INPUT || interactionType == InteractionConsts.INPUT_ONLY_READ)) {
            return;
        }

        // For ASCII, hexToDec writes the decoded text into values itself and returns 0, so the
        // switch below leaves ASCII alone to keep that text.
        double d = hexToDec(hexValues);
        switch (parserRule) {
            case ParserConsts.ASCII:
            case ParserConsts.BINARY:
                break;
            default:
                // Example: U16 raw 235 with ratio 0.1 gives about 23.5 before formatting; the
                // pattern from getPattern sets the decimals.
                String v = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(d * ratio);
                if (!TextUtils.isEmpty(v)) {
                    values.clear();
                    values.add(v);
                }
                break;
        }
    }

    /**
     * Returns 0.0 for ASCII, BINARY and any unlisted rule; only the ASCII case has the side effect
     * on values.
     */
    protected double hexToDec(String hexValues) {
        double d = 0.0;
        switch (parserRule) {
            case ParserConsts.S64:
                d = HexConversionUtils.hexToDec_S64(hexValues);
                break;
            case ParserConsts.S32:
                d = HexConversionUtils.hexToDec_S32(hexValues);
                break;
            case ParserConsts.S16:
                d = HexConversionUtils.hexToDec_S16(hexValues);
                break;
            case ParserConsts.S8:
                d = HexConversionUtils.hexToDec_S8(hexValues);
                break;
            case ParserConsts.U64:
                d = HexConversionUtils.hexToDec_U64(hexValues);
                break;
            case ParserConsts.U32:
                d = HexConversionUtils.hexToDec_U32(hexValues);
                break;
            case ParserConsts.U16:
                d = HexConversionUtils.hexToDec_U16(hexValues);
                break;
            case ParserConsts.U8:
                d = HexConversionUtils.hexToDec_U8(hexValues);
                break;
            case ParserConsts.ASCII:
                //值存放于values中;
                String v = HexConversionUtils.hexToText(hexValues);
                if (!TextUtils.isEmpty(v)) {
                    values.add(v);
                }
                break;
            case ParserConsts.BINARY:
                break;

        }
        return d;
    }

    protected String getPattern(double ratio) {
        // A whole ratio such as 1 or 10 gives the pattern "0", with no decimals; a fractional
        // ratio gets its pattern from StringUtils.
        if (ratio == Math.rint(ratio)) {
            return "0";
        }
        else {
            return StringUtils.getNumberDecimalFormat4Keep(ratio);
        }
    }

    /**
     * Turns user decimal text into raw register hex for the first register. Non-numeric text makes
     * Double.parseDouble throw NumberFormatException, and that exception is not caught here.
     */
    public void setInputHexValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (!(interactionType == InteractionConsts.INPUT || interactionType == InteractionConsts.INPUT_ONLY_WRITE)) {
            return;
        }

        double d = 0;
        switch (parserRule) {
            case ParserConsts.ASCII:
                break;
            default:
                // BigDecimal built from the decimal strings keeps 23.5 ÷ 0.1 at a true 235,
                // because plain double division can fall just below a whole number and the cast in
                // decToHex would then truncate it. A ratio of 0 makes divide throw
                // ArithmeticException.
                d = new BigDecimal(Double.toString(Double.parseDouble(value))).divide(new BigDecimal(Double.toString(ratio)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
        }
        // Needs at least one register; an empty list throws IndexOutOfBoundsException here.
        String oldValue = registers.get(0).getValue();
        // ASCII and BINARY make decToHex return null, so for those rules the register is left as
        // it is.
        String newValue = decToHex(d);
        if (!TextUtils.isEmpty(newValue)) {
            // Hex is compared case-insensitively, so entering the same value again neither
            // rewrites the register nor marks the item changed.
            if (TextUtils.isEmpty(oldValue) || !oldValue.equalsIgnoreCase(newValue)) {
                registers.get(0).setValue(newValue);
                // Redecodes the new register content; for INPUT_ONLY_WRITE this call returns early
                // because of its own type check.
                setInputViewValue();
                setChanged(true);
            }
        }
    }

    /**
     * The double is cast to an integer type, which truncates toward zero (234.9 becomes 234); U32
     * uses long, so values above Integer.MAX_VALUE still fit.
     */
    protected String decToHex(double d) {
        String v = null;
        switch (parserRule) {
            case ParserConsts.S64:
                v = HexConversionUtils.decToHex_S64((long) d);
                break;
            case ParserConsts.S32:
                v = HexConversionUtils.decToHex_S32((int) d);
                break;
            case ParserConsts.S16:
                v = HexConversionUtils.decToHex_S16((int) d);
                break;
            case ParserConsts.S8:
                v = HexConversionUtils.decToHex_S8((int) d);
                break;
            case ParserConsts.U64:
                v = HexConversionUtils.decToHex_U64((long) d);
                break;
            case ParserConsts.U32:
                v = HexConversionUtils.decToHex_U32((long) d);
                break;
            case ParserConsts.U16:
                v = HexConversionUtils.decToHex_U16((int) d);
                break;
            case ParserConsts.U8:
                v = HexConversionUtils.decToHex_U8((int) d);
                break;
            case ParserConsts.ASCII:
                break;
            case ParserConsts.BINARY:
                break;
        }
        return v;
    }

    /**
     * Looks up the decoded code among the option values; if several options share the value, the
     * last one in the list wins. With no match, useDefaultValue=true stores the number itself, and
     * false stores "".
     */
    protected void setIndividualChoiceViewValue(Context context, String hexValues, boolean useDefaultValue) {
        if (TextUtils.isEmpty(hexValues)) {
            return;
        }
        if (!(interactionType == InteractionConsts.INDIVIDUAL_CHOICE || interactionType == InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ)) {
            return;
        }
        if (getOptionRanges().size() == 0) {
            return;
        }

        if (getOptionRanges().size() == 0) {
            return;
        }

        // Always decoded as unsigned 16-bit, whatever parserRule says.
        int rawValue = HexConversionUtils.hexToDec_U16(hexValues);
        String v = "";
        for (OptionRange optionRange : optionRanges) {
            if (rawValue == optionRange.getValue()) {
                v = optionRange.getTitle(context);
            }
        }

        if (TextUtils.isEmpty(v) && useDefaultValue) {
            v = String.valueOf(rawValue);
        }

        values.clear();
        values.add(v);
    }

    /**
     * selectedIndex is a position in optionRanges; an index outside the list throws
     * IndexOutOfBoundsException. The chosen option's value is written to the first register as U16
     * hex.
     */
    public void setIndividualChoiceHexValue(Context context, int selectedIndex) {
        if (!(interactionType == InteractionConsts.INDIVIDUAL_CHOICE || interactionType == InteractionConsts.INDIVIDUAL_CHOICE_ONLY_WRITE)) {
            return;
        }
        List<OptionRange> optionRanges = getOptionRanges();
        if (optionRanges.size() == 0) {
            return;
        }

        int selectedValue = optionRanges.get(selectedIndex).getValue();

        String oldValue = registers.get(0).getValue();
        String newValue = HexConversionUtils.decToHex_U16(selectedValue);

        if (!TextUtils.isEmpty(newValue)) {
            if (TextUtils.isEmpty(oldValue) || !oldValue.equalsIgnoreCase(newValue)) {
                registers.get(0).setValue(newValue);
                // For INDIVIDUAL_CHOICE_ONLY_WRITE this refresh returns early because of its type
                // check.
                setIndividualChoiceViewValue(context, newValue, true);
                setChanged(true);
            }
        }
    }

    //根据置位的比特添加对应选项的标题
    protected void setMultipleChoiceViewValues(Context context, String hexValues) {
        // Bit i maps to the option at list position i, not to an option's value: with bits 0 and 2
        // set and three options, the titles of the first and third options are added.
        if (TextUtils.isEmpty(hexValues)) {
            return;
        }

        if (!(interactionType == InteractionConsts.MULTIPLE_CHOICE || interactionType == InteractionConsts.MULTIPLE_CHOICE_ONLY_READ)) {
            return;
        }
        if(getOptionRanges().size() == 0) {
            return;
        }

        List<OptionRange> optionRanges = getOptionRanges();
        if (optionRanges.size() == 0) {
            return;
        }

        String binary = hexToBinary(hexValues);

        if (TextUtils.isEmpty(binary)) {
            return;
        }

        int size = binary.length();
        for (int i = 0; i < size; i++) {
            // Bits beyond the number of options are ignored, and so are options whose title is
            // empty in the current language.
            if (i < optionRanges.size() && HexConversionUtils.getBitValue(binary, i)
                    && !TextUtils.isEmpty(optionRanges.get(i).getTitle(context))) {
                values.add(optionRanges.get(i).getTitle(context));
            }
        }
    }

    /**
     * Width and sign come from parserRule; ASCII, BINARY and unlisted rules give null, which stops
     * the multiple-choice methods.
     */
    protected String hexToBinary(String hexValues) {
        if (TextUtils.isEmpty(hexValues)) {
            return null;
        }
        String binary = null;
        switch (parserRule) {
            case ParserConsts.U64:
                binary = HexConversionUtils.hexToBinary_64(hexValues, false);
                break;
            case ParserConsts.U32:
                binary = HexConversionUtils.hexToBinary_32(hexValues, false);
                break;
            case ParserConsts.U16:
                binary = HexConversionUtils.hexToBinary_16(hexValues, false);
                break;
            case ParserConsts.U8:
                binary = HexConversionUtils.hexToBinary_8(hexValues, false);
                break;
            case ParserConsts.S64:
                binary = HexConversionUtils.hexToBinary_64(hexValues, true);
                break;
            case ParserConsts.S32:
                binary = HexConversionUtils.hexToBinary_32(hexValues, true);
                break;
            case ParserConsts.S16:
                binary = HexConversionUtils.hexToBinary_16(hexValues, true);
                break;
            case ParserConsts.S8:
                binary = HexConversionUtils.hexToBinary_8(hexValues, true);
                break;
            case ParserConsts.ASCII:
            case ParserConsts.BINARY:
                break;
        }

        return binary;
    }

    /**
     * Each argument is a bit position to set. Starting from an all-zero pattern clears every bit
     * that is not listed. The result goes to the first register only; this method neither compares
     * with the old value, sets changed, nor refreshes values.
     */
    public void setMultipleChoiceHexValues(int... values) {
        if (!(interactionType == InteractionConsts.MULTIPLE_CHOICE
                || interactionType == InteractionConsts.MULTIPLE_CHOICE_ONLY_WRITE)) {
            return;
        }

        // Decoding "0000" gives an all-zero bit string whose width matches parserRule.
        String initialBinary = hexToBinary("0000");
        if (TextUtils.isEmpty(initialBinary)) {
            return;
        }

        String binary = initialBinary;
        for (int i = 0; i < values.length; i++) {
            binary = HexConversionUtils.setBitValue(binary, values[i], true);
        }

        String newHex = binaryToHex(binary);

        if (!TextUtils.isEmpty(newHex)) {
            registers.get(0).setValue(newHex);
        }
    }

    /**
     * Reverse of hexToBinary, with the same width and sign per rule and null for ASCII and BINARY.
     */
    protected String binaryToHex(String binaryValues) {
        if (TextUtils.isEmpty(binaryValues)) {
            return null;
        }
        String hex = null;
        switch (parserRule) {
            case ParserConsts.U64:
                hex = HexConversionUtils.binaryToHex_64(binaryValues, false);
                break;
            case ParserConsts.U32:
                hex = HexConversionUtils.binaryToHex_32(binaryValues, false);
                break;
            case ParserConsts.U16:
                hex = HexConversionUtils.binaryToHex_16(binaryValues, false);
                break;
            case ParserConsts.U8:
                hex = HexConversionUtils.binaryToHex_8(binaryValues, false);
                break;
            case ParserConsts.S64:
                hex = HexConversionUtils.binaryToHex_64(binaryValues, true);
                break;
            case ParserConsts.S32:
                hex = HexConversionUtils.binaryToHex_32(binaryValues, true);
                break;
            case ParserConsts.S16:
                hex = HexConversionUtils.binaryToHex_16(binaryValues, true);
                break;
            case ParserConsts.S8:
                hex = HexConversionUtils.binaryToHex_8(binaryValues, true);
                break;
            case ParserConsts.ASCII:
            case ParserConsts.BINARY:
                break;
        }
        return hex;
    }

    /**
     * Needs exactly 24 hex characters: six 4-character fields for year (offset from 2000), month,
     * day, hour, minute and second. "0018000C001F0017003B003B" gives "2024-12-31 23:59:59"; fields
     * are not zero-padded, and any other length leaves values unchanged.
     */
    public void setDateTimeViewValue() {
        if (!(interactionType == InteractionConsts.TIME
                || interactionType == InteractionConsts.TIME_ONLY_READ)) {
            return;
        }

        String hexValue = getRegisterValues();
        if(!TextUtils.isEmpty(hexValue) && hexValue.length() == 24) {
            int year = HexConversionUtils.hexToDec_U16(hexValue.substring(0, 4)) + 2000;
            int month = HexConversionUtils.hexToDec_U16(hexValue.substring(4, 8));
            int day = HexConversionUtils.hexToDec_U16(hexValue.substring(8, 12));
            int hour = HexConversionUtils.hexToDec_U16(hexValue.substring(12, 16));
            int minute = HexConversionUtils.hexToDec_U16(hexValue.substring(16, 20));
            int second = HexConversionUtils.hexToDec_U16(hexValue.substring(20, 24));
            String v = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
            values.add(v);
        }
    }

    protected final String fillZero(int i) {
        // Pads one-digit values, so 7 gives "07" and 12 stays "12".
        return i < 10 ? "0"+i : String.valueOf(i);
    }

    /**
     * Writes one field into each of the first six registers, in the same order
     * setDateTimeViewValue reads them; fewer than six registers means nothing is written.
     * Calendar.getInstance uses the default time zone, and changed is not set.
     */
    public void setDateTimeHexValue(Date date) {
        if (!(interactionType == InteractionConsts.TIME
                || interactionType == InteractionConsts.TIME_ONLY_WRITE)) {
            return;
        }
        if(date == null) {
            return;
        }
        if(registers.size() < 6) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Storing the year minus 2000 matches the +2000 on read, so 2024 is stored as 24.
        String v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.YEAR) - 2000);
        registers.get(0).setValue(v);
        // Calendar.MONTH counts from 0, so +1 stores December as 12.
        v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.MONTH) + 1);
        registers.get(1).setValue(v);
        v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.DATE));
        registers.get(2).setValue(v);
        v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.HOUR_OF_DAY));
        registers.get(3).setValue(v);
        v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.MINUTE));
        registers.get(4).setValue(v);
        v = HexConversionUtils.decToHex_U16(calendar.get(Calendar.SECOND));
        registers.get(5).setValue(v);
    }

    /**
     * For the integer rules the sign gives signedness and the size gives bit width (-16 is signed
     * 16-bit); ASCII and BINARY are small codes outside that scheme.
     */
    public static final class ParserConsts {
        public static final int S64 = -64;
        public static final int S32 = -32;
        public static final int S16 = -16;
        public static final int S8 = -8;
        public static final int ASCII = 1;
        public static final int U64 = 64;
        public static final int U32 = 32;
        public static final int U16 = 16;
        public static final int U8 = 8;
        public static final int BINARY = 2;

        /**
         * SOURCE retention, so the annotation leaves nothing in the class file or at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ParserRules {}
    }

    /**
     * Kinds 1–4 accept both read and write; the negative kind (-1…-4) is read only, and the
     * negative kind ×10 (-10…-40) is write only.
     */
    public static final class InteractionConsts {
        public static final int INPUT = 1;
        public static final int INPUT_ONLY_READ = -1;
        public static final int INPUT_ONLY_WRITE = -10;
        public static final int INDIVIDUAL_CHOICE = 2;
        public static final int INDIVIDUAL_CHOICE_ONLY_READ = -2;
        public static final int INDIVIDUAL_CHOICE_ONLY_WRITE = -20;
        public static final int MULTIPLE_CHOICE = 3;
        public static final int MULTIPLE_CHOICE_ONLY_READ = -3;
        public static final int MULTIPLE_CHOICE_ONLY_WRITE = -30;
        public static final int TIME = 4;
        public static final int TIME_ONLY_READ = -4;
        public static final int TIME_ONLY_WRITE = -40;

        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractionTypes {}
    }
}
