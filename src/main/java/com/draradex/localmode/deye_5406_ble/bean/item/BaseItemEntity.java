/*
 * Describes one displayable setting or reading that is backed by a list of device registers. It
 * converts between the registers' hex text and display strings in both directions. parsingValues
 * and setNewValue join the register hex, decode it by interaction type and parser rule, scale it
 * by ratio, and put the results in viewValues. The getHexFrom methods go the other way and turn
 * user input, a chosen option or a date into hex for a write. Titles follow a static language
 * shared by every instance.
 */
package com.draradex.localmode.deye_5406_ble.bean.item;

import android.text.TextUtils;

import com.draradex.localmode.deye_5406_ble.util.HexConversionUtils;
import com.draradex.localmode.deye_5406_ble.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Subclasses can fill in the multi-choice and fallback parsing hooks, which do nothing here.
 */
public class BaseItemEntity implements Serializable
{
    private int id;
    private int index;
    private String itemTitle_zh;
    private String itemTitle_en;
    private String unit;
    /**
     * Codes 1 to 3 mean input, 4 to 6 single choice, 7 to 9 multiple choice and 10 to 12 time; any
     * other code goes to parsingOtherValues.
     */
    private int interaction;
    private double ratio = 1;
    private List<RegisterEntity> registers;
    private List<OptionRangeEntity> optionRanges;
    private List<InputRangeEntity> inputRanges;
    /**
     * A negative value selects signed decoding and a positive value selects unsigned decoding, at
     * 8, 16, 32 or 64 bits. The value 3 makes input items in parsingValues display as text. Any
     * other value decodes to 0 and encodes to "".
     */
    private int parserRule;

    /**
     * Holds the parsed display strings; every parse clears it first.
     */
    private List<String> viewValues = new ArrayList<>();

    private boolean loading;

    /**
     * When language is null or anything other than "zh", the English title is returned.
     */
    public String getItemTitle()
    {
        if ("zh".equalsIgnoreCase(getLanguage())) {
            return getItemTitle_zh();
        } else {
            return getItemTitle_en();
        }
    }

    public boolean isLoading()
    {
        return loading;
    }

    /**
     * An empty register list counts as complete.
     */
    private boolean isCompleteRegister()
    {
        for (RegisterEntity register : getRegisters())
        {
            if (TextUtils.isEmpty(register.getValue()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Register values are joined in list order: "0001" and "86A0" give "000186A0", which unsigned
     * 32-bit decoding reads as 100000.
     */
    public String getAllRegisterValues()
    {
        StringBuilder allRegisterValue = new StringBuilder();

        for (RegisterEntity register : registers)
        {
            allRegisterValue.append(register.getValue());
        }

        return allRegisterValue.toString();
    }

    protected void parsingMultipleChoiceValues()
    {
    }

    protected void parsingOtherValues()
    {
    }

    /**
     * The list is cleared before the completeness check, so an item with any empty register ends
     * up with no view values.
     */
    public final void parsingValues()
    {
        if (viewValues == null)
        {
            viewValues = new ArrayList<>();
        }
        viewValues.clear();

        if (!isCompleteRegister())
        {
            return;
        }

        switch (getInteraction())
        {
            // 输入
            case 1:
            case 2:
            case 3:
            {
                if (getParserRule() != 3)
                {
                    parsingNormalValues();
                } else
                {
                    parsingNormalTextValues();
                }
                break;
            }
            // 单选
            case 4:
            case 5:
            case 6:
            {
                // With no options there is nothing to match, so viewValues stays empty.
                if (optionRanges != null && optionRanges.size() > 0)
                {
                    parsingSingleChoiceValues();
                }
                break;
            }
            // 多选
            case 7:
            case 8:
            case 9:
            {
                // Unlike setNewValue, this runs the multi-choice hook even when there are no
                // options.
                parsingMultipleChoiceValues();
                break;
            }
            // 时间
            case 10:
            case 11:
            case 12:
            {
                parsingTimeValues();
                break;
            }
            default:
            {
                parsingOtherValues();
            }
        }
    }

    /**
     * The parser rule picks the decoding width and sign, and the result is multiplied by ratio.
     * For example, rule 16 with "00FA" gives 250, and ratio 0.1 turns that into 25.
     */
    protected double getDecValue(String hexValue)
    {
        double d;
        switch (getParserRule())
        {
            case -64:
            {
                d = HexConversionUtils.hexToDec_S64(hexValue);
                break;
            }
            case -32:
            {
                d = HexConversionUtils.hexToDec_S32(hexValue);
                break;
            }
            case -16:
            {
                d = HexConversionUtils.hexToDec_S16(hexValue);
                break;
            }
            case -8:
            {
                d = HexConversionUtils.hexToDec_S8(hexValue);
                break;
            }
            case 64:
            {
                d = HexConversionUtils.hexToDec_U64(hexValue);
                break;
            }
            case 32:
            {
                d = HexConversionUtils.hexToDec_U32(hexValue);
                break;
            }
            case 16:
            {
                d = HexConversionUtils.hexToDec_U16(hexValue);
                break;
            }
            case 8:
            {
                d = HexConversionUtils.hexToDec_U8(hexValue);
                break;
            }
            default:
                d = 0;
                break;
        }
        return StringUtils.multiply(d, getRatio());
    }

    protected void parsingNormalValues()
    {
        double d = getDecValue(getAllRegisterValues());

        // The number pattern comes from ratio. A unit of "10ms" is shown as "*10ms", and a null
        // unit adds nothing.
        String valueFormat = StringUtils.getNumberDecimalFormat(getPattern(getRatio())).format(d)
                + ("10ms".equals(getUnit()) ? "*10ms" : (getUnit() == null ? "" : getUnit()));

        viewValues.add(valueFormat);
    }

    protected void parsingNormalTextValues()
    {
        String text = HexConversionUtils.hexToText(getAllRegisterValues());
        getViewValues().add(text);
    }

    /**
     * Each option whose key equals the decoded value exactly is added, so duplicate keys add
     * several labels. If none match, the raw value is shown as unsigned 16-bit, with neither ratio
     * nor parser rule applied: "0002" with keys 0 and 1 shows "2".
     */
    protected void parsingSingleChoiceValues()
    {
        double decValue = getDecValue(getAllRegisterValues());

        boolean isError = true;
        for (OptionRangeEntity option : optionRanges)
        {
            if (option.getKey() == decValue)
            {
                viewValues.add(option.getValue());
                isError = false;
            }
        }

        if (isError)
        {
            int value = HexConversionUtils.hexToDec_U16(getAllRegisterValues());
            viewValues.add(String.valueOf(value));
        }
    }

    /**
     * The joined hex needs at least 12 chars, one byte each for year, month, day, hour, minute and
     * second. The year byte is offset by 2000, and byte 0C gives month 12.
     */
    protected void parsingTimeValues()
    {
        String timeHex = getAllRegisterValues();
        int Y = HexConversionUtils.hexToDec_U16(timeHex.substring(0, 2)) + 2000;
        int M = HexConversionUtils.hexToDec_U16(timeHex.substring(2, 4));
        int D = HexConversionUtils.hexToDec_U16(timeHex.substring(4, 6));
        int h = HexConversionUtils.hexToDec_U16(timeHex.substring(6, 8));
        int m = HexConversionUtils.hexToDec_U16(timeHex.substring(8, 10));
        int s = HexConversionUtils.hexToDec_U16(timeHex.substring(10, 12));
        String timeStr = Y + "-" + fillZero(M) + "-" + fillZero(D) + " "
                + fillZero(h) + ":" + fillZero(m) + ":" + fillZero(s);
        getViewValues().add(timeStr);
    }

    protected String fillZero(int t)
    {
        return t >= 10 ? String.valueOf(t) : ("0" + t);
    }

    /**
     * Same dispatch as parsingValues, except that input types always show numbers even for parser
     * rule 3, and multiple choice runs only when options exist.
     */
    public final void setNewValue()
    {
        if (viewValues == null)
        {
            viewValues = new ArrayList<>();
        }
        viewValues.clear();

        if (!isCompleteRegister())
        {
            return;
        }

        switch (getInteraction())
        {
            // 输入
            case 1:
            case 2:
            case 3:
            {
                parsingNormalValues();
                break;
            }
            // 单选
            case 4:
            case 5:
            case 6:
            {
                if (optionRanges != null && optionRanges.size() > 0)
                {
                    parsingSingleChoiceValues();
                }
                break;
            }
            // 多选
            case 7:
            case 8:
            case 9:
            {
                if (optionRanges != null && optionRanges.size() > 0)
                {
                    parsingMultipleChoiceValues();
                }
                break;
            }
            // 时间
            case 10:
            case 11:
            case 12:
            {
                parsingTimeValues();
                break;
            }
            default:
            {
                parsingOtherValues();
            }
        }
    }

    /**
     * Inverse of getDecValue, with the width and sign chosen by parser rule; an unknown rule gives
     * "".
     */
    protected String getHexValue(int value)
    {
        String hex;
        switch (getParserRule())
        {
            case -64:
            {
                hex = HexConversionUtils.decToHex_S64(value);
                break;
            }
            case -32:
            {
                hex = HexConversionUtils.decToHex_S32(value);
                break;
            }
            case -16:
            {
                hex = HexConversionUtils.decToHex_S16(value);
                break;
            }
            case -8:
            {
                hex = HexConversionUtils.decToHex_S8(value);
                break;
            }
            case 64:
            {
                hex = HexConversionUtils.decToHex_U64(value);
                break;
            }
            case 32:
            {
                hex = HexConversionUtils.decToHex_U32(value);
                break;
            }
            case 16:
            {
                hex = HexConversionUtils.decToHex_U16(value);
                break;
            }
            case 8:
            {
                hex = HexConversionUtils.decToHex_U8(value);
                break;
            }
            default:
                hex = "";
                break;
        }

        return hex;
    }

    /**
     * Spaces are removed, then the input is parsed and divided by ratio. The int cast truncates
     * toward zero: "23.45" with ratio 0.1 gives about 234.5, which becomes 234 before encoding. A
     * parse failure or any other exception returns null.
     */
    public String getHexFromInputValue(String inputValue)
    {
        inputValue = inputValue.replaceAll(" ", "");
        try
        {
            double d = Double.parseDouble(inputValue);
            d = StringUtils.divide(d, getRatio());

            return getHexValue((int) d);
        } catch (Exception e)
        {
            return null;
        }
    }

    public String getHexFromSingleChoiceValue(OptionRangeEntity option)
    {
        // The key is always encoded as unsigned 16-bit, whatever the parser rule.
        return HexConversionUtils.decToHex_U16(option.getKey());
    }

    /**
     * Inverse of parsingTimeValues. Calendar months start at 0, hence the +1, and the year is
     * stored minus 2000. Fields are read in the default time zone of Calendar.getInstance().
     */
    public String getHexFromTimeValue(Date newDate)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);

        int Y = calendar.get(Calendar.YEAR) - 2000;
        int M = calendar.get(Calendar.MONTH) + 1;
        int D = calendar.get(Calendar.DATE);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        return HexConversionUtils.decToHex_U8(Y) + HexConversionUtils.decToHex_U8(M)
                + HexConversionUtils.decToHex_U8(D) + HexConversionUtils.decToHex_U8(h)
                + HexConversionUtils.decToHex_U8(m) + HexConversionUtils.decToHex_U8(s);
    }

    /**
     * With no ranges, no input is out of range. Otherwise an input is in range if it falls inside
     * any one range, ends included: with [0,10] and [20,30], 15 is out.
     */
    public boolean isOutOfInputRange(double inputValue)
    {
        if (getInputRanges() != null && getInputRanges().size() != 0)
        {
            for (InputRangeEntity inputRange : getInputRanges())
            {
                if (inputValue >= inputRange.getMin() && inputValue <= inputRange.getMax())
                {
                    return false;
                }
            }
        } else
        {
            return false;
        }
        return true;
    }

    public static String getPattern(double ratio)
    {
        return StringUtils.getNumberDecimalFormat4Keep(ratio);
    }

    /**
     * Returns the position of the first option whose key equals the decoded value. It also returns
     * 0 when nothing matches or there are no options.
     */
    public int getSingleChoiceKeyIndex()
    {
        if (optionRanges != null && optionRanges.size() > 0)
        {
            double decValue = getDecValue(getAllRegisterValues());

            for (int i = 0; i < optionRanges.size(); i++)
            {
                OptionRangeEntity option = optionRanges.get(i);
                if (option != null && option.getKey() == decValue)
                {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * This static field is shared by every item; CatalogEntity and OptionRangeEntity each keep
     * their own separate copy.
     */
    public static String language;

    public static String getLanguage()
    {
        return language;
    }

    public static void setLanguage(String language)
    {
        BaseItemEntity.language = language;
    }

    public int getId()
    {
        return id;
    }

    public int getIndex()
    {
        return index;
    }

    public List<InputRangeEntity> getInputRanges()
    {
        return inputRanges;
    }

    public int getInteraction()
    {
        return interaction;
    }

    public String getItemTitle_en()
    {
        return itemTitle_en;
    }

    public String getItemTitle_zh()
    {
        return itemTitle_zh;
    }

    public List<OptionRangeEntity> getOptionRanges()
    {
        return optionRanges;
    }

    public int getParserRule()
    {
        return parserRule;
    }

    public double getRatio()
    {
        return ratio;
    }

    public List<RegisterEntity> getRegisters()
    {
        return registers;
    }

    public String getUnit()
    {
        return unit;
    }

    public List<String> getViewValues()
    {
        return viewValues;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setInputRanges(List<InputRangeEntity> inputRanges)
    {
        this.inputRanges = inputRanges;
    }

    public void setInteraction(int interaction)
    {
        this.interaction = interaction;
    }

    public void setItemTitle_en(String itemTitle_en)
    {
        this.itemTitle_en = itemTitle_en;
    }

    public void setItemTitle_zh(String itemTitle_zh)
    {
        this.itemTitle_zh = itemTitle_zh;
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public void setOptionRanges(List<OptionRangeEntity> optionRanges)
    {
        this.optionRanges = optionRanges;
    }

    public void setParserRule(int parserRule)
    {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
    }

    public void setRegisters(List<RegisterEntity> registers)
    {
        this.registers = registers;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setViewValues(List<String> viewValues)
    {
        this.viewValues = viewValues;
    }
}
