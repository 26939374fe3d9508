/*
 * Models one device setting whose raw data is a list of Register hex strings and whose display
 * form is the values list. parsing joins the registers, decodes them by parserRule (a signed or
 * unsigned width, or ASCII) and, depending on interactionType, fills values with a scaled number,
 * an option title, the titles of set bits, or a timestamp. The set*HexValue methods go the other
 * way, encoding user input as hex and writing it into the registers; the input and single-choice
 * setters then refresh values and raise the changed flag. Registers must hold data before parsing,
 * and each parse rewrites values.
 */
package com.draradex.local.east_8306.base.model.bean.item;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.base.util.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseItem implements Serializable {
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private boolean loading;
    /**
     * Set to true by setInputHexValue and setIndividualChoiceHexValue when they write a new
     * register value; this class never resets it.
     */
    private boolean changed;
    private int id;
    private String titleZH = "";
    private String titleEN = "";
    /**
     * Order matters: getRegisterValues concatenates the values in list order, and the time and
     * single-choice code map list positions to fields or 4-character chunks.
     */
    private List<Register> registers = new ArrayList<>();
    private String functionCodeRead = "";
    private String functionCodeWrite = "";
    /**
     * One of the ParserConsts values; it selects the decoding and encoding used by hexToDec,
     * decToHex, hexToBinary and binaryToHex.
     */
    private int parserRule;
    /**
     * Scale between raw and shown numbers: shown = raw * ratio when reading, raw = shown / ratio
     * when writing.
     */
    private double ratio;
    private int interactionType;
    private String unit = "";
    /**
     * Every range must hold for a value to pass isOutOfRange, and all ranges are listed by
     * getInputRangeHint.
     */
    private List<InputRange> inputRanges = new ArrayList<>();
    private List<OptionRange> optionRanges = new ArrayList<>();
    /**
     * Display strings produced by parsing; getValues returns this same list, so callers see each
     * later clear and refill.
     */
    private List<String> values = new ArrayList<>();

    public String getTitle(Context context) {
        return "zh".equals(AppUtils.getLan(context)) ? titleZH : titleEN;
    }

    public void setOptionRanges(List<OptionRange> optionRanges) {
        // A null list becomes an empty one, so the size checks in the choice methods never meet
        // null through this setter.
        this.optionRanges = optionRanges != null ? optionRanges : new ArrayList<>();
    }

    /**
     * Each range is written as min~max with the value display pattern, and ranges are joined by
     * commas, so two ranges give "min1~max1,min2~max2"; no ranges give an empty string.
     */
    public String getInputRangeHint() {
        if (inputRanges.size() == 0) {
            return "";
        }
        StringBuilder inputRangeHint = new StringBuilder();
        int size = inputRanges.size();
        for (int i = 0; i < size; i++) {
            InputRange inputRange = inputRanges.get(i);
            inputRangeHint.append(StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(inputRange.getMin()));
            inputRangeHint.append("~");
            inputRangeHint.append(StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(inputRange.getMax()));
            if (i < size - 1) {
                inputRangeHint.append(",");
            }
        }
        return inputRangeHint.toString();
    }

    /**
     * The value must lie inside every range, not just one: with ranges 0..10 and 5..20, input 3
     * fails the second and returns true. An empty list returns false, and non-numeric text returns
     * true; a null argument throws NullPointerException, which is not caught.
     */
    public boolean isOutOfRange(String decimalText) {
        try {
            double inputValue = Double.parseDouble(decimalText);
            for (InputRange inputRange : inputRanges) {
                if (inputValue < inputRange.getMin() || inputValue > inputRange.getMax()) {
                    return true;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Joins the non-empty register values in list order, e.g. "0001" and "0002" give "00010002".
     * Returns null when there are no registers, and an empty string when every value is empty.
     */
    public String getRegisterValues() {
        if (registers == null || registers.size() == 0) {
            return null;
        }

        StringBuilder registerValues = new StringBuilder();
        for (Register register : registers) {
            String value = register.getValue();
            if (!TextUtils.isEmpty(value)) {
                registerValues.append(value);
            }
        }
        return registerValues.toString();
    }

    /**
     * Returns before clearing when there is no register data, so values keeps its previous
     * contents in that case. Write-only types leave values empty after the clear.
     */
    public final void parsing(Context context) {
        if (TextUtils.isEmpty(getRegisterValues())) {
            return;
        }
        values.clear();
        switch (interactionType) {
            case InteractionConsts.INPUT:
            case InteractionConsts.INPUT_ONLY_READ:
                setInputViewValue();
                break;
            case InteractionConsts.INPUT_ONLY_WRITE:
                // unused now
                break;
            case InteractionConsts.INDIVIDUAL_CHOICE:
            case InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ:
                setIndividualChoiceViewValue(context, getRegisterValues(), true);
                break;
            case InteractionConsts.INDIVIDUAL_CHOICE_ONLY_WRITE:
                // unused now
                break;
            case InteractionConsts.MULTIPLE_CHOICE:
            case InteractionConsts.MULTIPLE_CHOICE_ONLY_READ:
                setMultipleChoiceViewValues(context, getRegisterValues());
                break;
            case InteractionConsts.MULTIPLE_CHOICE_ONLY_WRITE:
                // unused now
                break;
            case InteractionConsts.TIME:
            case InteractionConsts.TIME_ONLY_READ:
                setDateTimeViewValue();
                break;
            case InteractionConsts.TIME_ONLY_WRITE:
                // unused now
                break;
        }
    }

    protected void setInputViewValue() {
        String registerValues = getRegisterValues();
        if (TextUtils.isEmpty(registerValues)) {
            return;
        }
        if (this.interactionType == InteractionConsts.INPUT || this.interactionType == InteractionConsts.INPUT_ONLY_READ) {
            // hexToDec runs before the ASCII check below; for ASCII it appends the decoded text to
            // values itself and returns 0, so that text is the only entry added. Example: U16
            // "00FA" is 250, and with ratio 0.1 the shown value is 25 formatted by the ratio
            // pattern.
            double phyValue = hexToDec(registerValues) * ratio;

            if (parserRule == ParserConsts.ASCII || parserRule == ParserConsts.BINARY) {
                // unused now
            } else {
                String output = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(phyValue);

                if (!TextUtils.isEmpty(output)) {
                    values.clear();
                    values.add(output);
                }
            }
        }
    }

    /**
     * Turns hex into a number using the width and signedness named by parserRule. ASCII and BINARY
     * and unknown rules return 0; ASCII also adds its text to values as a side effect.
     */
    protected double hexToDec(String hex) {
        double returnDouble;

        switch (parserRule) {
            case ParserConsts.S8:
                returnDouble = HexConversionUtils.hexToDec_S8(hex);
                break;

            case ParserConsts.S16:
                returnDouble = HexConversionUtils.hexToDec_S16(hex);
                break;

            case ParserConsts.S32:
                returnDouble = HexConversionUtils.hexToDec_S32(hex);
                break;

            case ParserConsts.S64:
                returnDouble = HexConversionUtils.hexToDec_S64(hex);
                break;

            case ParserConsts.U8:
                returnDouble = HexConversionUtils.hexToDec_U8(hex);
                break;

            case ParserConsts.U16:
                returnDouble = HexConversionUtils.hexToDec_U16(hex);
                break;

            case ParserConsts.U32:
                returnDouble = HexConversionUtils.hexToDec_U32(hex);
                break;

            case ParserConsts.U64:
                returnDouble = HexConversionUtils.hexToDec_U64(hex);
                break;

            case ParserConsts.ASCII:
                String text = HexConversionUtils.hexToText(hex);
                if (!TextUtils.isEmpty(text)) {
                    values.add(text);
                }
                returnDouble = 0;
                break;

            case ParserConsts.BINARY:
                // unused now
            default:
                returnDouble = 0;
        }

        return returnDouble;
    }

    /**
     * A whole-number ratio such as 1.0 or 10.0 gives pattern "0", with no decimals; a fractional
     * ratio such as 0.1 lets StringUtils derive a pattern from it.
     */
    protected String getPattern(double ratio) {
        String pattern;
        if (ratio == Math.rint(ratio)) {
            pattern = "0";
        } else {
            pattern = StringUtils.getNumberDecimalFormat4Keep(ratio);
        }
        return pattern;
    }

    /**
     * Only INPUT and INPUT_ONLY_WRITE items are encoded, and only the first register is written.
     * Non-numeric text throws NumberFormatException here, and a zero ratio makes the BigDecimal
     * division throw ArithmeticException.
     */
    public void setInputHexValue(String decimalText) {
        if (TextUtils.isEmpty(decimalText)) {
            return;
        }
        if (this.interactionType != InteractionConsts.INPUT && this.interactionType != InteractionConsts.INPUT_ONLY_WRITE) {
            return;
        }

        double phyValue;
        if (parserRule == ParserConsts.ASCII) {
            phyValue = 0;
        } else {
            double inputValue = Double.parseDouble(decimalText);
            // Dividing as BigDecimal built from the decimal strings avoids binary rounding before
            // the integer cast in decToHex: 0.3 / 0.1 in doubles is 2.9999999999999996 and would
            // be cut to 2, while this division gives 3.0000000000 and becomes 3.
            BigDecimal inputDecimal = new BigDecimal(Double.toString(inputValue));
            BigDecimal ratioDecimal = new BigDecimal(Double.toString(ratio));
            phyValue = inputDecimal.divide(ratioDecimal, 10, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        }

        String unchangedHex = registers.get(0).getValue();
        String hex = decToHex(phyValue);
        // Nothing is written when the encoding yields no hex (ASCII, BINARY, unknown rules) or the
        // hex equals the current value ignoring case. setInputViewValue only refreshes INPUT
        // items, so an INPUT_ONLY_WRITE item keeps its values list.
        if (!TextUtils.isEmpty(hex) && (TextUtils.isEmpty(unchangedHex) || !unchangedHex.equalsIgnoreCase(hex))) {
            registers.get(0).setValue(hex);
            setInputViewValue();
            setChanged(true);
        }
    }

    /**
     * @param dec attention: may be not the integer from the parameter of setInputHexValue(String decimalText)
     */
    protected String decToHex(double dec) {
        String returnHex;

        switch (parserRule) {
            case ParserConsts.S8:
                // The cast drops any fraction toward zero, so 252.6 becomes 252; the 64-bit and
                // U32 cases cast to long instead of int.
                returnHex = HexConversionUtils.decToHex_S8((int) dec);
                break;

            case ParserConsts.S16:
                returnHex = HexConversionUtils.decToHex_S16((int) dec);
                break;

            case ParserConsts.S32:
                returnHex = HexConversionUtils.decToHex_S32((int) dec);
                break;

            case ParserConsts.S64:
                returnHex = HexConversionUtils.decToHex_S64((long) dec);
                break;

            case ParserConsts.U8:
                returnHex = HexConversionUtils.decToHex_U8((int) dec);
                break;

            case ParserConsts.U16:
                returnHex = HexConversionUtils.decToHex_U16((int) dec);
                break;

            case ParserConsts.U32:
                returnHex = HexConversionUtils.decToHex_U32((long) dec);
                break;

            case ParserConsts.U64:
                returnHex = HexConversionUtils.decToHex_U64((long) dec);
                break;

            case ParserConsts.ASCII:
            case ParserConsts.BINARY:
                // unused now
            default:
                returnHex = null;
        }

        return returnHex;
    }

    /**
     * The hex is always read as U16 whatever parserRule says. When several options share the
     * value, the last one wins. If none matches, the raw number is shown when the flag is true,
     * otherwise an empty string is added.
     */
    protected void setIndividualChoiceViewValue(Context context, String hex, boolean showValueIfExceptionHappens) {
        if (TextUtils.isEmpty(hex)) {
            return;
        }
        if (this.interactionType != InteractionConsts.INDIVIDUAL_CHOICE && this.interactionType != InteractionConsts.INDIVIDUAL_CHOICE_ONLY_READ) {
            return;
        }

        List<OptionRange> optionRanges = getOptionRanges();
        if (optionRanges.size() == 0) {
            return;
        }

        String resultText;
        int decimal = HexConversionUtils.hexToDec_U16(hex);
        String title = "";
        // this.optionRanges and the local optionRanges refer to the same list, since the local
        // comes from getOptionRanges.
        for (OptionRange optionRange : this.optionRanges) {
            if (decimal == optionRange.getValue()) {
                title = optionRange.getTitle(context);
            }
        }
        resultText = TextUtils.isEmpty(title) && showValueIfExceptionHappens ? String.valueOf(decimal) : title;

        values.clear();
        values.add(resultText);
    }

    /**
     * position indexes optionRanges and must be inside it. The option value is encoded as U16 for
     * the U16 rule and as U32 for every other rule, then split into 4-character chunks, one per
     * register; e.g. hex "00010001" gives chunks "0001" and "0001".
     */
    public void setIndividualChoiceHexValue(Context context, int position) {
        if (!(this.interactionType == InteractionConsts.INDIVIDUAL_CHOICE || this.interactionType == InteractionConsts.INDIVIDUAL_CHOICE_ONLY_WRITE)) {
            return;
        }

        List<OptionRange> optionRanges = getOptionRanges();
        if (optionRanges.size() == 0) {
            return;
        }

        int decimal = optionRanges.get(position).getValue();
        String unchangedHex = getRegisterValues();
        int chunkLength = 4;
        String hex;
        if (parserRule == ParserConsts.U16) {
            hex = HexConversionUtils.decToHex_U16(decimal);
        } else {
            hex = HexConversionUtils.decToHex_U32(decimal);
        }

        String[] hexArr = new String[hex.length() / chunkLength];
        for (int i = 0; i < hex.length() / chunkLength; i++) {
            hexArr[i] = hex.substring(i * chunkLength, i * chunkLength + chunkLength);
        }

        // The chunks are built before this check but nothing is stored when the hex equals the
        // current joined register data.
        if (TextUtils.isEmpty(hex) || (!TextUtils.isEmpty(unchangedHex) && unchangedHex.equalsIgnoreCase(hex))) {
            return;
        }

        // Each register takes the chunk at its index, so there must be no more registers than
        // chunks.
        for (int i = 0; i < registers.size(); i++) {
            registers.get(i).setValue(hexArr[i]);
        }

        // The full hex is passed on, which is then read as U16 for display.
        setIndividualChoiceViewValue(context, hex, true);
        setChanged(true);
    }

    /**
     * Appends the title of each option whose bit is set; options with empty titles are skipped.
     */
    protected void setMultipleChoiceViewValues(Context context, String hex) {
        if (TextUtils.isEmpty(hex)) {
            return;
        }
        if (this.interactionType != InteractionConsts.MULTIPLE_CHOICE && this.interactionType != InteractionConsts.MULTIPLE_CHOICE_ONLY_READ) {
            return;
        }

        List<OptionRange> optionRanges = getOptionRanges();
        if (optionRanges.size() == 0) {
            return;
        }


        String binary = hexToBinary(hex);
        if (TextUtils.isEmpty(binary)) {
            return;
        }

        int length = binary.length();
        for (int i = 0; i < length; i++) {
            // Bit i selects option i; set bits past the option list are skipped. Values are not
            // cleared here; parsing clears them beforehand.
            if (i < optionRanges.size() && HexConversionUtils.getBitValue(binary, i) && !TextUtils.isEmpty(optionRanges.get(i).getTitle(context))) {
                values.add(optionRanges.get(i).getTitle(context));
            }
        }
    }

    /**
     * Expands hex into a bit string of the rule's width, signed rules passing true; ASCII, BINARY
     * and unknown rules return null, which makes callers stop.
     */
    protected String hexToBinary(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        String binary = null;
        switch (parserRule) {
            case ParserConsts.S8:
                binary = HexConversionUtils.hexToBinary_8(hex, true);
                break;
            case ParserConsts.S16:
                binary = HexConversionUtils.hexToBinary_16(hex, true);
                break;
            case ParserConsts.S32:
                binary = HexConversionUtils.hexToBinary_32(hex, true);
                break;
            case ParserConsts.S64:
                binary = HexConversionUtils.hexToBinary_64(hex, true);
                break;

            case ParserConsts.U8:
                binary = HexConversionUtils.hexToBinary_8(hex, false);
                break;
            case ParserConsts.U16:
                binary = HexConversionUtils.hexToBinary_16(hex, false);
                break;
            case ParserConsts.U32:
                binary = HexConversionUtils.hexToBinary_32(hex, false);
                break;
            case ParserConsts.U64:
                binary = HexConversionUtils.hexToBinary_64(hex, false);
                break;
        }

        return binary;
    }

    /**
     * Starts from an all-clear bit pattern, so earlier selections are replaced, not merged; an
     * empty argument list writes all bits clear. Only the first register is written, and values
     * and the changed flag are left as they are.
     */
    public void setMultipleChoiceHexValues(int... positionArr) {
        if (!(this.interactionType == InteractionConsts.MULTIPLE_CHOICE || this.interactionType == InteractionConsts.MULTIPLE_CHOICE_ONLY_WRITE)) {
            return;
        }
        String binary = hexToBinary("0000");
        if (TextUtils.isEmpty(binary)) {
            return;
        }

        for (int position : positionArr) {
            binary = HexConversionUtils.setBitValue(binary, position, true);
        }

        String hex = binaryToHex(binary);

        if (!TextUtils.isEmpty(hex)) {
            registers.get(0).setValue(hex);
        }
    }

    /**
     * Mirror of hexToBinary: the same rule chooses width and signedness, and rules without a width
     * return null.
     */
    protected String binaryToHex(String binary) {
        if (TextUtils.isEmpty(binary)) {
            return null;
        }
        String hex = null;
        switch (parserRule) {
            case ParserConsts.S8:
                hex = HexConversionUtils.binaryToHex_8(binary, true);
                break;
            case ParserConsts.S16:
                hex = HexConversionUtils.binaryToHex_16(binary, true);
                break;
            case ParserConsts.S32:
                hex = HexConversionUtils.binaryToHex_32(binary, true);
                break;
            case ParserConsts.S64:
                hex = HexConversionUtils.binaryToHex_64(binary, true);
                break;

            case ParserConsts.U8:
                hex = HexConversionUtils.binaryToHex_8(binary, false);
                break;
            case ParserConsts.U16:
                hex = HexConversionUtils.binaryToHex_16(binary, false);
                break;
            case ParserConsts.U32:
                hex = HexConversionUtils.binaryToHex_32(binary, false);
                break;
            case ParserConsts.U64:
                hex = HexConversionUtils.binaryToHex_64(binary, false);
                break;
        }

        return hex;
    }

    public void setDateTimeViewValue() {
        if (!(this.interactionType == InteractionConsts.TIME || this.interactionType == InteractionConsts.TIME_ONLY_READ)) {
            return;
        }
        String hex = getRegisterValues();
        // Exactly 24 hex characters are needed, i.e. six registers; any other length leaves values
        // unchanged.
        if (TextUtils.isEmpty(hex) || hex.length() != 24) {
            return;
        }
        // six registers of 4 hex chars each: year offset from 2000, month, day, hour, minute, second
        String years = "" + (HexConversionUtils.hexToDec_U16(hex.substring(0, 4)) + 2000);
        String months = "" + HexConversionUtils.hexToDec_U16(hex.substring(4, 8));
        String days = "" + HexConversionUtils.hexToDec_U16(hex.substring(8, 12));
        String hours = "" + HexConversionUtils.hexToDec_U16(hex.substring(12, 16));
        String minutes = "" + HexConversionUtils.hexToDec_U16(hex.substring(16, 20));
        String seconds = "" + HexConversionUtils.hexToDec_U16(hex.substring(20, 24));

        // Fields are not zero-padded, so month 3 shows as "3", not "03".
        String time = years + "-" + months + "-" + days + " " + hours + ":" + minutes + ":" + seconds;
        values.add(time);
    }

    /**
     * Values 0 to 9 gain a leading zero, e.g. 7 becomes "07"; 10 and above are returned unchanged.
     */
    protected final String fillZero(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * Writes the six registers in the same layout setDateTimeViewValue reads. Needs at least six
     * registers; it neither refreshes values nor sets the changed flag.
     */
    public void setDateTimeHexValue(Date pcTime) {
        if (!(this.interactionType == InteractionConsts.TIME || this.interactionType == InteractionConsts.TIME_ONLY_WRITE)) {
            return;
        }
        if (pcTime == null || registers.size() < 6) {
            return;
        }

        // Calendar.getInstance uses the default time zone, so the stored fields are local clock
        // values.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pcTime);

        String newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.YEAR) - 2000);
        registers.get(0).setValue(newValue);
        // Calendar.MONTH counts from 0, so 1 is added to store 1 to 12.
        newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.MONTH) + 1);
        registers.get(1).setValue(newValue);
        newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.DAY_OF_MONTH));
        registers.get(2).setValue(newValue);
        newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.HOUR_OF_DAY));
        registers.get(3).setValue(newValue);
        newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.MINUTE));
        registers.get(4).setValue(newValue);
        newValue = HexConversionUtils.decToHex_U16(calendar.get(Calendar.SECOND));
        registers.get(5).setValue(newValue);
    }

    public String getFunctionCodeRead() {
        return functionCodeRead;
    }

    public String getFunctionCodeWrite() {
        return functionCodeWrite;
    }

    public int getId() {
        return id;
    }

    public List<InputRange> getInputRanges() {
        return inputRanges;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public List<OptionRange> getOptionRanges() {
        return optionRanges;
    }

    public int getParserRule() {
        return parserRule;
    }

    public double getRatio() {
        return ratio;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleZH() {
        return titleZH;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getValues() {
        return values;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setFunctionCodeRead(String functionCodeRead) {
        this.functionCodeRead = functionCodeRead;
    }

    public void setFunctionCodeWrite(String functionCodeWrite) {
        this.functionCodeWrite = functionCodeWrite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputRanges(List<InputRange> inputRanges) {
        // Unlike setOptionRanges, null is stored as given, and getInputRangeHint and isOutOfRange
        // read the list without a null check.
        this.inputRanges = inputRanges;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRegisters(List<Register> registers) {
        this.registers = registers;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleZH(String titleZH) {
        this.titleZH = titleZH;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * The magnitude of each width constant is its bit count and a negative sign marks signed, e.g.
     * S16 is -16 and U16 is 16; ASCII and BINARY use 1 and 2, which no width uses.
     */
    public static final class ParserConsts {
        @Retention(RetentionPolicy.SOURCE)
        public @interface ParserRules {
        }

        public static final int S8 = -0x8;
        public static final int S16 = -0x10;
        public static final int S32 = -0x20;
        public static final int S64 = -0x40;

        public static final int U8 = 0x8;
        public static final int U16 = 0x10;
        public static final int U32 = 0x20;
        public static final int U64 = 0x40;

        public static final int ASCII = 0x1;
        public static final int BINARY = 0x2;
    }

    /**
     * Positive codes are read-write, the negated code is read-only and the negated code times ten
     * is write-only: INPUT is 1, INPUT_ONLY_READ -1 and INPUT_ONLY_WRITE -10.
     */
    public static final class InteractionConsts {
        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractionTypes {
        }

        public static final int INPUT = 0x1;
        public static final int INDIVIDUAL_CHOICE = 0x2;
        public static final int MULTIPLE_CHOICE = 0x3;
        public static final int TIME = 0x4;

        public static final int INPUT_ONLY_READ = -INPUT;
        public static final int INPUT_ONLY_WRITE = -(INPUT * 10);
        public static final int INDIVIDUAL_CHOICE_ONLY_READ = -INDIVIDUAL_CHOICE;
        public static final int INDIVIDUAL_CHOICE_ONLY_WRITE = -(INDIVIDUAL_CHOICE * 10);
        public static final int MULTIPLE_CHOICE_ONLY_READ = -MULTIPLE_CHOICE;
        public static final int MULTIPLE_CHOICE_ONLY_WRITE = -(MULTIPLE_CHOICE * 10);
        public static final int TIME_ONLY_READ = -TIME;
        public static final int TIME_ONLY_WRITE = -(TIME * 10);
    }

}
