/*
 * Models one displayed data point: its raw register contents, how to decode them and the display
 * strings they produce. parsingValues or setNewValue joins the register hex in list order, picks a
 * decoding by the interaction code and fills viewValues. getAllViewValues reads that list back,
 * giving "--" when it is empty. The reverse direction turns user input, an option or a date into
 * hex with the same parser rule and ratio. The sign of parserRule gives signedness and its
 * magnitude the bit width; ratio scales between raw and shown numbers, and a static language
 * switch picks the title.
 */
package com.draradex.localControl.invt_ble.bean.item;

import android.text.TextUtils;

import com.draradex.localControl.invt_ble.util.HexConversionUtils;
import com.draradex.localControl.invt_ble.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"EqualsAndHashCode", "WeakerAccess", "NullableProblems", "unused"})
public class BaseItemEntity implements Serializable {
    // Shown by getAllViewValues when parsing produced nothing, for example while a register has no
    // value yet.
    private static final String NO_VALUE = "--";

    private int id;
    private boolean loading;
    private List<String> viewValues;

    private int index;

    /**
     * Bilingual Display
     */
    private String itemTitle_zh;
    private String itemTitle_en;

    // Depends on the static language field shared by every instance; any value other than "zh"
    // (ignoring case), including null, gives the English title.
    public String getItemTitle() {
        return "zh".equalsIgnoreCase(BaseItemEntity.getLanguage())
               ? getItemTitle_zh()
               : getItemTitle_en();
    }

    private int interaction;
    private int parserRule;
    private double ratio;
    private String unit;

    private List<OptionRangeEntity> optionRanges;
    private List<InputRangeEntity> inputRanges;
    private List<RegisterEntity> registers;

    public BaseItemEntity() {
        viewValues = new ArrayList<>();
    }

    // Only the first view value is returned, even when parsing added several, as single-choice
    // parsing can.
    public String getAllViewValues() {
        if (viewValues == null || viewValues.size() == 0) {
            return NO_VALUE;
        }
        return getViewValues().get(0);
    }

    // Any register with a null or empty value stops parsing, while an empty register list counts
    // as complete; registers must be set first, since the loop reads it directly.
    private boolean isCompleteRegister() {
        for (RegisterEntity registerEntity : getRegisters()) {
            if (TextUtils.isEmpty(registerEntity.getValue())) {
                return false;
            }
        }
        return true;
    }

    // Joins in list order, so the first register supplies the leading hex digits of a
    // multi-register value.
    protected String getAllRegisterValues() {
        StringBuilder value = new StringBuilder();
        for (RegisterEntity registerEntity : registers) {
            value.append(registerEntity.getValue());
        }
        return value.toString();
    }

    public final void parsingValues() {
        if (this.viewValues == null) {
            this.viewValues = new ArrayList<>();
        }
        // Cleared first so a reparse replaces rather than appends; an incomplete register set
        // therefore leaves the list empty, which displays as "--".
        viewValues.clear();
        // No data Returns "--".
        if (!isCompleteRegister()) {
            return;
        }
        // Codes 1 to 3 use numeric parsing, 4 to 6 single choice, 7 to 9 multiple choice and 10 to
        // 12 date-time. Code 0 and unknown codes go to parsingOtherValues, which does nothing
        // unless a subclass overrides it. The choice cases are skipped when no options exist.
        switch (getInteraction()) {
            case 0:
                parsingOtherValues();
                break;
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;
            case 4:
            case 5:
            case 6:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingSingleChoiceValues();
                }
                break;
            case 7:
            case 8:
            case 9:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingMultipleChoiceValues();
                }
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
            default:
                parsingOtherValues();
        }
    }

    protected void parsingOtherValues() {

    }

    protected double getDecValue(String value) {
        int parserRule = getParserRule();
        double decValue;
        switch (parserRule) {
            case -64:
                decValue = HexConversionUtils.hexToDec_S64(value);
                break;
            case -32:
                decValue = HexConversionUtils.hexToDec_S32(value);
                break;
            case -16:
                decValue = HexConversionUtils.hexToDec_S16(value);
                break;
            case -8:
                decValue = HexConversionUtils.hexToDec_S8(value);
                break;
            case 8:
                decValue = HexConversionUtils.hexToDec_U8(value);
                break;
            case 16:
                decValue = HexConversionUtils.hexToDec_U16(value);
                break;
            case 32:
                decValue = HexConversionUtils.hexToDec_U32(value);
                break;
            case 64:
                decValue = HexConversionUtils.hexToDec_U64(value);
                break;
            default:
                decValue = 0;
        }
        // The switch decodes by rule, for example rule 16 reads "00FA" as 250, and the ratio then
        // scales it: with 0.1 the result is 25. An unlisted rule yields 0.
        return StringUtils.multiply(decValue, getRatio());
    }

    protected void parsingNormalValues() {
        double decValue = getDecValue(getAllRegisterValues());
        String formatValue = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(decValue);
        // The unit is appended as stored, with no separator.
        viewValues.add(formatValue + getUnit());
    }

    public static String getPattern(double ratio) {
        // A whole-number ratio means no fraction digits, so the pattern is "0"; otherwise
        // StringUtils derives the pattern from the ratio.
        return ratio == Math.rint(ratio) ? "0" : StringUtils.getNumberDecimalFormat4Keep(ratio);
    }

    protected void parsingMultipleChoiceValues() {
    }

    protected void parsingSingleChoiceValues() {
        double decValue = getDecValue(getAllRegisterValues());
        boolean isIllegalDecValue = true;
        // Keys are compared exactly with the scaled value, and every matching option is added; if
        // none match, the last option is shown as the fallback.
        for (OptionRangeEntity optionRangeEntity : optionRanges) {
            if (optionRangeEntity.getKey() == decValue) {
                viewValues.add(optionRangeEntity.getValue());
                isIllegalDecValue = false;
            }
        }
        if (isIllegalDecValue) {
            viewValues.add(optionRanges.get(optionRanges.size() - 1).getValue());
        }
    }

    protected void parsingTimeValues() {
        String allRegisterValues = getAllRegisterValues();
        // Expects at least 12 hex digits, one byte each for the year after 2000, month, day, hour,
        // minute and second: "180C1F173B3B" becomes "2024-12-31 23:59:59".
        int year = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(0, 2)) + 2000;
        int month = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(2, 4));
        int day = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(4, 6));
        int hour = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(6, 8));
        int minute = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(8, 10));
        int second = HexConversionUtils.hexToDec_U16(allRegisterValues.substring(10, 12));
        String dateTime = year
                + "-"
                + fillZero(month)
                + "-"
                + fillZero(day)
                + " "
                + fillZero(hour)
                + ":"
                + fillZero(minute)
                + ":"
                + fillZero(second);

        getViewValues().add(dateTime);
    }

    protected String fillZero(int number) {
        // Pads single digits to two characters, so 7 becomes "07".
        return number >= 10 ? String.valueOf(number) : "0" + number;
    }

    // Runs the same steps as parsingValues.
    public final void setNewValue() {
        if (this.viewValues == null) {
            this.viewValues = new ArrayList<>();
        }
        viewValues.clear();
        // No data Returns "--".
        if (!isCompleteRegister()) {
            return;
        }
        switch (getInteraction()) {
            case 0:
                parsingOtherValues();
                break;
            case 1:
            case 2:
            case 3:
                parsingNormalValues();
                break;
            case 4:
            case 5:
            case 6:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingSingleChoiceValues();
                }
                break;
            case 7:
            case 8:
            case 9:
                if (optionRanges != null && optionRanges.size() > 0) {
                    parsingMultipleChoiceValues();
                }
                break;
            case 10:
            case 11:
            case 12:
                parsingTimeValues();
                break;
            default:
                parsingOtherValues();
        }
    }

    protected String getHexValue(int decValue) {
        int parserRule = getParserRule();
        String hexValue;
        switch (parserRule) {
            case -64:
                hexValue = HexConversionUtils.decToHex_S64(decValue);
                break;
            case -32:
                hexValue = HexConversionUtils.decToHex_S32(decValue);
                break;
            case -16:
                hexValue = HexConversionUtils.decToHex_S16(decValue);
                break;
            case -8:
                hexValue = HexConversionUtils.decToHex_S8(decValue);
                break;
            case 8:
                hexValue = HexConversionUtils.decToHex_U8(decValue);
                break;
            case 16:
                hexValue = HexConversionUtils.decToHex_U16(decValue);
                break;
            case 32:
                hexValue = HexConversionUtils.decToHex_U32(decValue);
                break;
            case 64:
                hexValue = HexConversionUtils.decToHex_U64(decValue);
                break;
            default:
                hexValue = "";
        }
        // Mirrors getDecValue's rule table; an unlisted rule yields an empty string.
        return hexValue;
    }

    /**
     * Get the Hex value of the input value
     *
     * @param value input value
     * @return hex
     */
    public String getHexFromInputValue(String value) {

        // Spaces are stripped so that grouped input such as "1 000" still parses.
        value = value.replaceAll(" ", "");

        try {
            // Reverses the ratio scaling: "25.0" with ratio 0.1 gives 250, and the cast drops any
            // fraction toward zero. A parse failure, such as non-numeric text, returns null
            // instead of throwing.
            double decValue = StringUtils.divide(Double.parseDouble(value), getRatio());
            return getHexValue((int) decValue);
        } catch (Exception e) {
            return null;
        }
    }

    public String getHexFromSingleChoiceValue(OptionRangeEntity optionRangeEntity) {
        // Option keys are always encoded as 16-bit unsigned, whatever parserRule says.
        return HexConversionUtils.decToHex_U16(optionRangeEntity.getKey());
    }

    public String getHexFromTimeValue(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Inverse of parsingTimeValues: the year is stored as an offset from 2000, and Calendar
        // months start at 0, hence the +1. Calendar.getInstance uses the default time zone.
        int year = c.get(Calendar.YEAR) - 2000;
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        return HexConversionUtils.decToHex_U8(year)
                + HexConversionUtils.decToHex_U8(month)
                + HexConversionUtils.decToHex_U8(day)
                + HexConversionUtils.decToHex_U8(hour)
                + HexConversionUtils.decToHex_U8(minute)
                + HexConversionUtils.decToHex_U8(second);
    }

    /**
     * Check for any range
     *
     * @param value value
     * @return true value is out of range<br>
     * false value is in range
     */
    public boolean isOutOfInputRange(double value) {
        if (getInputRanges() == null || getInputRanges().size() == 0) {
            return false;
        }
        for (InputRangeEntity inputRangeEntity : getInputRanges()) {
            double min = inputRangeEntity.getMin();
            double max = inputRangeEntity.getMax();
            // Bounds are inclusive, and fitting any one range is enough; with no ranges
            // configured, nothing is out of range.
            if ((value >= min && value <= max)) {
                return false;
            }
        }
        return true;
    }

    // Static and public, so one setting applies to every item.
    public static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        BaseItemEntity.language = language;
    }

    // Data bean SET And GET.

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
        return ratio;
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

    public void setOptionRanges(List<OptionRangeEntity> optionRanges) {
        this.optionRanges = optionRanges;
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
