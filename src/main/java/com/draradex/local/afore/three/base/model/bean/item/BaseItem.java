/*
 * Holds one configurable item in two forms: the raw hex in originalValue and the display text in
 * value, converting between them by parserRule, ratio, offset and dataLen. User-entry methods
 * (text input, single choice, date-time) build hex from what was entered, store both forms and set
 * changed when the hex differs. The view-side methods go the other way, turning hex into an option
 * label or appending labels or text to values. interactionType gates nearly every conversion, so a
 * call for the wrong kind of item returns without effect. Items nest through childItemList and
 * travel between components as a Parcelable.
 */
package com.draradex.local.afore.three.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draradex.local.afore.three.base.util.DateTimeUtils;
import com.draradex.local.afore.three.base.util.HexConversionUtils;
import com.draradex.local.afore.three.base.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseItem implements Parcelable {

    private int id;
    private String title = "";
    private String functionCodeRead = "";
    private String functionCodeWrite = "";
    private String unit = "";
    /**
     * Picks the hex codec: the signed and unsigned widths listed in decToHex and hexToDec, 1 for
     * text, and 0x60 or 0x61 for choices whose width comes from dataLen.
     */
    private int parserRule;
    /**
     * Divisor applied to user input before encoding; it must be non-zero, as BigDecimal division
     * by zero throws ArithmeticException.
     */
    private double ratio;
    private List<InputRange> inputRanges = new ArrayList<>();
    private SparseArray<String> optionRanges = new SparseArray<>();
    private List<String> values = new ArrayList<>();
    /**
     * Display text, e.g. the user's number or the chosen option label, paired with the raw hex in
     * originalValue.
     */
    private String value = "";
    private String originalValue = "";
    /**
     * Positive values are editable kinds; -1 to -4 are read-only and -10 to -40 write-only, per
     * isOnlyRead and isOnlyWrite.
     */
    private int interactionType;
    private List<BaseItem> childItemList = new ArrayList<>();
    private boolean loading;
    private boolean changed;
    private int dataLen;
    /**
     * Subtracted after the ratio division when encoding input, and from date-time byte values.
     */
    private double offset = 0;
    private boolean isNeedPre = false;
    private boolean isDebug = false;

    public BaseItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misreads every later field.
     */
    protected BaseItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        functionCodeRead = in.readString();
        functionCodeWrite = in.readString();
        parserRule = in.readInt();
        ratio = in.readDouble();
        unit = in.readString();
        inputRanges = in.createTypedArrayList(InputRange.CREATOR);
        // optionRanges is not read as a whole object; its entries are put into the SparseArray
        // already created by the field initializer, which runs before this constructor body.
        int optionSize = in.readInt();
        for (int i = 0; i < optionSize; i++) {
            optionRanges.put(in.readInt(), in.readString());
        }
        values = in.createStringArrayList();
        value = in.readString();
        originalValue = in.readString();
        interactionType = in.readInt();
        childItemList = in.createTypedArrayList(BaseItem.CREATOR);
        loading = in.readByte() != 0;
        changed = in.readByte() != 0;
        dataLen = in.readInt();
        offset = in.readDouble();
        isNeedPre = in.readByte() != 0;
        isDebug = in.readByte() != 0;
    }

    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel in) {
            return new BaseItem(in);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };

    public int getParserRule() {
        return parserRule;
    }

    public double getRatio() {
        return ratio;
    }

    public String getFunctionCodeRead() {
        return functionCodeRead;
    }

    public String getFunctionCodeWrite() {
        return functionCodeWrite;
    }

    public SparseArray<String> getOptionRanges() {
        return optionRanges;
    }

    public List<String> getValues() {
        return values;
    }

    public String getValue() {
        return value;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public List<InputRange> getInputRanges() {
        return inputRanges;
    }

    /**
     * Joins each range as min~max, comma-separated, in list order; with no ranges it returns an
     * empty string.
     */
    public String getInputRangeHint() {
        if (inputRanges.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = inputRanges.size();
        for (int i = 0; i < size; i++) {
            InputRange inputRange = inputRanges.get(i);
            builder.append(inputRange.getMin());
            builder.append("~");
            builder.append(inputRange.getMax());
            if (i < size - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public List<BaseItem> getChildItemList() {
        return childItemList;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isChanged() {
        return changed;
    }

    public int getDataLen() {
        return dataLen;
    }

    public double getOffset() {
        return offset;
    }

    /**
     * A number must lie inside every range, not just one: with ranges 0~100 and 50~150, input 120
     * is out because it exceeds 100. With no ranges any number passes, and text that fails to
     * parse counts as out of range.
     */
    public boolean isOutOfRange(String input) {
        try {
            double value = Double.parseDouble(input);
            for (InputRange inputRange : inputRanges) {
                if (value < inputRange.getMin() || value > inputRange.getMax()) {
                    return true;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * TextType, SolidType UserInput
     */
    public void setInputHexValue(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // Only interactionType 1 and write-only -10 accept typed input.
        if (interactionType != 1 && interactionType != -10) {
            return;
        }
        String oldValue = getValue();
        String oldOriginalValue = getOriginalValue();
        String hexByValue = input;
        // Text items store the input itself converted to hex, and the display value stays as
        // typed.
        if (parserRule == 1) {
            // ASCII text
            hexByValue = HexConversionUtils.textToHex(hexByValue);
        } else if (parserRule == 0x61 || parserRule == 0x60) {
            // Both are blanked so the store check below finds no hex and leaves the item
            // unchanged.
            hexByValue = "";
            input = "";
        } else {
            // Going through BigDecimal built from Double.toString divides the decimal values the
            // user sees, e.g. 230.5 / 0.1 gives exactly 2305 at 10 places with HALF_UP, where a
            // plain double division can land just below the whole number and lose a unit in
            // decToHex's integer cast. A non-numeric input throws NumberFormatException here.
            double value = new BigDecimal(Double.toString(Double.parseDouble(input))).divide(new BigDecimal(Double.toString(ratio)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Offset is taken from the already divided value: input 230.5, ratio 0.1 and offset 5
            // encode 2300.
            if (offset != 0) {
                value -= offset;
            }
            // value keeps the user's number, reformatted by StringUtils, while originalValue gets
            // the register-scale hex.
            input = StringUtils.formatDecimalValue(StringUtils.getDoubleValue(input), ratio);
            hexByValue = decToHex(value);
        }
        // Nothing is stored when no hex was produced (decToHex gives null for an unlisted rule) or
        // when the new hex equals the old hex ignoring case.
        if (!TextUtils.isEmpty(hexByValue) && (TextUtils.isEmpty(oldOriginalValue)
                || !oldOriginalValue.equalsIgnoreCase(hexByValue))) {
            setOriginalValue(hexByValue);
            setValue(input);
            setInputViewValue();
            setChanged(true);
        }
    }

    /**
     * Encodes by parserRule, truncating toward zero through the int or long casts, so 2305.7
     * encodes as 2305; rule 1, 0x60, 0x61 and any other unlisted rule return null.
     */
    protected String decToHex(double value) {
        String hexValue;
        switch (parserRule) {
            case 0x08:
                // Unsigned 8-bit
                hexValue = HexConversionUtils.decToHex_U8((int) value);
                break;
            case 0x10:
                // Unsigned 16-bit
                hexValue = HexConversionUtils.decToHex_U16((int) value);
                break;
            case 0x20:
                // Unsigned 32-bit
                hexValue = HexConversionUtils.decToHex_U32((long) value);
                break;
            case 0x40:
                // Unsigned 64-bit
                hexValue = HexConversionUtils.decToHex_U64((long) value);
                break;
            case -0x08:
                // Signed 8-bit
                hexValue = HexConversionUtils.decToHex_S8((int) value);
                break;
            case -0x10:
                // Signed 16-bit
                hexValue = HexConversionUtils.decToHex_S16((int) value);
                break;
            case -0x20:
                // Signed 32-bit
                hexValue = HexConversionUtils.decToHex_S32((int) value);
                break;
            case -0x40:
                // Signed 64-bit
                hexValue = HexConversionUtils.decToHex_S64((long) value);
                break;
            default:
                hexValue = null;
        }
        return hexValue;
    }

    /**
     * Decodes by parserRule; for text it also appends the decoded string to values and returns 0,
     * and unlisted rules return 0.
     */
    protected double hexToDec(String hexValue) {
        double value;
        switch (parserRule) {
            case 0x01:
                // ASCII
                hexValue = HexConversionUtils.hexToText(hexValue);
                if (!TextUtils.isEmpty(hexValue)) {
                    values.add(hexValue);
                }
                value = 0;
                break;
            case 0x08:
                // Unsigned 8-bit
                value = HexConversionUtils.hexToDec_U8(hexValue);
                break;
            case 0x10:
                // Unsigned 16-bit
                value = HexConversionUtils.hexToDec_U16(hexValue);
                break;
            case 0x20:
                // Unsigned 32-bit
                value = HexConversionUtils.hexToDec_U32(hexValue);
                break;
            case 0x40:
                // Unsigned 64-bit
                value = HexConversionUtils.hexToDec_U64(hexValue);
                break;
            case -0x08:
                // Signed 8-bit
                value = HexConversionUtils.hexToDec_S8(hexValue);
                break;
            case -0x10:
                // Signed 16-bit
                value = HexConversionUtils.hexToDec_S16(hexValue);
                break;
            case -0x20:
                // Signed 32-bit
                value = HexConversionUtils.hexToDec_S32(hexValue);
                break;
            case -0x40:
                // Signed 64-bit
                value = HexConversionUtils.hexToDec_S64(hexValue);
                break;
            default:
                value = 0;
        }
        return value;
    }

    /**
     * Hook for subclasses to refresh the input view after a new input value is set.
     */
    protected void setInputViewValue() {

    }

    /**
     * Byte Parser && SingleChoiceType
     */
    protected void setIndividualChoiceViewValue(String hexValue) {
        if (TextUtils.isEmpty(hexValue)) {
            return;
        }
        // Only single-choice items (2, read-only -2 or write-only -20) show a choice here.
        if (interactionType != 2 && interactionType != -2 && interactionType != -20) {
            return;
        }
        // A hex that decodes to a key absent from the options leaves value null, as
        // SparseArray.get returns null for a missing key.
        SparseArray<String> individualChoices = getOptionRanges();
        if (individualChoices.size() == 0) {
            return;
        }
        int key = getIndividualChoiceKey(hexValue);
        // originalValue is set before value, so the raw hex is stored even when no label matches.
        setOriginalValue(hexValue);
        setValue(individualChoices.get(key));
    }

    /**
     * For 0x60 and 0x61 the codec rule is derived from dataLen; every other rule is passed
     * straight to HexConversionUtils.hexToDec.
     */
    protected int getIndividualChoiceKey(String hexValue) {
        int key;
        if (parserRule == 0x61) {
            key = (int) HexConversionUtils.hexToDec(HexConversionUtils.parseValueParseRules(dataLen), hexValue);
        } else if (parserRule == 0x60) {
            key = (int) HexConversionUtils.hexToDec(HexConversionUtils.parseValueParseRules(dataLen), hexValue);
        } else {
            key = (int) HexConversionUtils.hexToDec(parserRule, hexValue);
        }
        return key;
    }

    /**
     * Gives the position of the current key in the sorted option list, for preselecting a choice;
     * SparseArray.indexOfKey returns a negative number when the key is absent, and 0 is returned
     * when there are no options.
     */
    public int getIndividualChoiceKeyIndex() {
        if (optionRanges != null && optionRanges.size() > 0) {
            return optionRanges.indexOfKey(getIndividualChoiceKey(originalValue));
        }
        return 0;
    }

    /**
     * SingleChoiceType UserInput
     */
    public void setIndividualChoiceHexValue(int index) {
        // Read-only -2 is excluded here though setIndividualChoiceViewValue accepts it, so
        // read-only items only take values from device data.
        if (interactionType != 2 && interactionType != -20) {
            return;
        }
        SparseArray<String> individualChoices = getOptionRanges();
        if (individualChoices.size() == 0) {
            return;
        }
        String oldValue = getOriginalValue();
        String hexValue;
        // index is a position in the key-sorted options, not a key: with options {0, 5}, index 1
        // selects key 5.
        int key = individualChoices.keyAt(index);
        if (parserRule == 0x61) {
            hexValue = HexConversionUtils.decToHex(HexConversionUtils.parseValueParseRules(dataLen), key);
        } else if (parserRule == 0x60) {
            hexValue = HexConversionUtils.decToHex(HexConversionUtils.parseValueParseRules(dataLen), key);
        } else {
            hexValue = decToHex(key);
        }
        // Like text input, an unchanged hex (ignoring case) or a null hex from decToHex leaves the
        // item untouched.
        if (!TextUtils.isEmpty(hexValue) && (TextUtils.isEmpty(oldValue)
                || !oldValue.equalsIgnoreCase(hexValue))) {
            // Reuses the view-side setter, which stores the hex and looks the label up again from
            // the same key.
            setIndividualChoiceViewValue(hexValue);
            setChanged(true);
        }
    }

    /**
     * MultiChoiceType
     */
    protected void setMultipleChoiceViewValues(String hexValue) {
        if (TextUtils.isEmpty(hexValue)) {
            return;
        }
        // Only multi-choice kinds 3 and -3 are decoded here.
        if (interactionType != 3 && interactionType != -3) {
            return;
        }
        SparseArray<String> individualChoices = getOptionRanges();
        if (individualChoices.size() == 0) {
            return;
        }
        // An unlisted parserRule yields null from hexToBinary, which ends decoding here.
        String binaryData = hexToBinary(hexValue);
        if (TextUtils.isEmpty(binaryData)) {
            return;
        }
        int size = binaryData.length();
        // Bit position i is matched to option key i, not to the i-th option: with options at keys
        // 0 and 2 and those bits set, both labels are added. Labels are appended to values without
        // clearing earlier entries.
        for (int i = 0; i < size; i++) {
            if (!HexConversionUtils.getBitValue(binaryData, i)) {
                continue;
            }
            String individualChoice = individualChoices.get(i);
            if (TextUtils.isEmpty(individualChoice)) {
                continue;
            }
            values.add(individualChoices.get(i));
        }
    }

    /**
     * Maps parserRule to a fixed-width bit string, passing true for the signed rules; rule 1,
     * 0x60, 0x61 and any other unlisted rule return null.
     */
    protected String hexToBinary(String hexValue) {
        if (TextUtils.isEmpty(hexValue)) {
            return null;
        }
        String binary = null;
        switch (parserRule) {
            case 0x08:
                // Unsigned 8-bit
                binary = HexConversionUtils.hexToBinary_8(hexValue, false);
                break;
            case 0x10:
                // Unsigned 16-bit
                binary = HexConversionUtils.hexToBinary_16(hexValue, false);
                break;
            case 0x20:
                // Unsigned 32-bit
                binary = HexConversionUtils.hexToBinary_32(hexValue, false);
                break;
            case 0x40:
                // Unsigned 64-bit
                binary = HexConversionUtils.hexToBinary_64(hexValue, false);
                break;
            case -0x08:
                // Signed 8-bit
                binary = HexConversionUtils.hexToBinary_8(hexValue, true);
                break;
            case -0x10:
                // Signed 16-bit
                binary = HexConversionUtils.hexToBinary_16(hexValue, true);
                break;
            case -0x20:
                // Signed 32-bit
                binary = HexConversionUtils.hexToBinary_32(hexValue, true);
                break;
            case -0x40:
                // Signed 64-bit
                binary = HexConversionUtils.hexToBinary_64(hexValue, true);
                break;
        }
        return binary;
    }

    /**
     * Inverse of hexToBinary with the same rule mapping and the same null result for unlisted
     * rules.
     */
    protected String binaryToHex(String binaryData) {
        if (TextUtils.isEmpty(binaryData)) {
            return null;
        }
        String hexValue = null;
        switch (parserRule) {
            case 0x08:
                // Unsigned 8-bit
                hexValue = HexConversionUtils.binaryToHex_8(binaryData, false);
                break;
            case 0x10:
                // Unsigned 16-bit
                hexValue = HexConversionUtils.binaryToHex_16(binaryData, false);
                break;
            case 0x20:
                // Unsigned 32-bit
                hexValue = HexConversionUtils.binaryToHex_32(binaryData, false);
                break;
            case 0x40:
                // Unsigned 64-bit
                hexValue = HexConversionUtils.binaryToHex_64(binaryData, false);
                break;
            case -0x08:
                // Signed 8-bit
                hexValue = HexConversionUtils.binaryToHex_8(binaryData, true);
                break;
            case -0x10:
                // Signed 16-bit
                hexValue = HexConversionUtils.binaryToHex_16(binaryData, true);
                break;
            case -0x20:
                // Signed 32-bit
                hexValue = HexConversionUtils.binaryToHex_32(binaryData, true);
                break;
            case -0x40:
                // Signed 64-bit
                hexValue = HexConversionUtils.binaryToHex_64(binaryData, true);
                break;
        }
        return hexValue;
    }

    /**
     * Pads one-digit numbers for time display: 5 gives "05", 12 stays "12".
     */
    protected final String fillZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Whole numbers get pattern "0" so no decimals show, e.g. 3.0; any fraction defers to
     * StringUtils for a pattern.
     */
    protected String getPattern(double value) {
        return value == Math.rint(value) ? "0" : StringUtils.getNumberDecimalFormat4Keep(value);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFunctionCodeRead(String functionCodeRead) {
        this.functionCodeRead = functionCodeRead;
    }

    public void setFunctionCodeWrite(String functionCodeWrite) {
        this.functionCodeWrite = functionCodeWrite;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Unlike the other text getters, this one never returns null, since a parcel or setter can
     * leave unit null.
     */
    public String getUnit() {
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setInputRanges(List<InputRange> inputRanges) {
        this.inputRanges = inputRanges;
    }

    public void setOptionRanges(SparseArray<String> optionRanges) {
        this.optionRanges = optionRanges;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    /**
     * MultiChoiceType UserInput
     */
    public void setMultipleChoiceHexValues(int... indexes) {

    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setChildItemList(List<BaseItem> childItemList) {
        this.childItemList = childItemList;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setNeedPre(boolean needPre) {
        isNeedPre = needPre;
    }

    public boolean isNeedPre() {
        return isNeedPre;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    /**
     * value keeps the number as given, while the hex is the number minus offset truncated to int
     * in one unsigned byte: value 30 with offset 10 stores the byte for 20, and offset 2.5 is cast
     * down to 2.
     */
    public void setDateTimeHexValue(int value) {
        if (interactionType != 4 && interactionType != -40) {
            return;
        }
        setValue(String.valueOf(value));
        setOriginalValue(HexConversionUtils.decToHex_U8(value - (int) offset));
    }

    public void setDateTimeHexValue(Date date) {
        if (interactionType != 4 && interactionType != -40) {
            return;
        }
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Six unsigned bytes in the order year, month, day, hour, minute, second; the year is
        // stored as years since 2000 and the month is 1-based, undoing Calendar's 0-based month.
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        this.originalValue = HexConversionUtils.decToHex_U8(year) +
                HexConversionUtils.decToHex_U8(month) +
                HexConversionUtils.decToHex_U8(day) +
                HexConversionUtils.decToHex_U8(hour) +
                HexConversionUtils.decToHex_U8(minute) +
                HexConversionUtils.decToHex_U8(second);
        // value is rebuilt from the new hex so both forms agree; fields not set here, such as
        // milliseconds, are not stored.
        value = getDateTimeValue();
    }

    /**
     * Starts from the current time and overwrites the six stored fields, so milliseconds stay
     * current; a non-date kind or fewer than six pieces returns the current time unchanged, and
     * any pieces past the sixth are ignored.
     */
    public Calendar getDateTime() {
        if (interactionType != 4 && interactionType != -40) {
            return Calendar.getInstance();
        }
        String[] bytes = HexConversionUtils.splitString(originalValue);
        if (bytes == null || bytes.length < 6) {
            return Calendar.getInstance();
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < bytes.length; i++) {
            int val = HexConversionUtils.hexToDec_U8(bytes[i]);
            if (i == 0) {
                val += 2000;
                calendar.set(Calendar.YEAR, val);
            } else if (i == 1) {
                calendar.set(Calendar.MONTH, val - 1);
            } else if (i == 2) {
                calendar.set(Calendar.DAY_OF_MONTH, val);
            } else if (i == 3) {
                calendar.set(Calendar.HOUR_OF_DAY, val);
            } else if (i == 4) {
                calendar.set(Calendar.MINUTE, val);
            } else if (i == 5) {
                calendar.set(Calendar.SECOND, val);
            }
        }
        return calendar;
    }

    /**
     * Decodes the same six bytes as getDateTime and formats them via DateTimeUtils; a non-date
     * kind or fewer than six pieces returns value as it stands.
     */
    public String getDateTimeValue() {
        if (interactionType != 4 && interactionType != -40) {
            return value;
        }
        String[] bytes = HexConversionUtils.splitString(originalValue);
        if (bytes == null || bytes.length < 6) {
            return value;
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < bytes.length; i++) {
            int val = HexConversionUtils.hexToDec_U8(bytes[i]);
            if (i == 0) {
                val += 2000;
                calendar.set(Calendar.YEAR, val);
            } else if (i == 1) {
                calendar.set(Calendar.MONTH, val - 1);
            } else if (i == 2) {
                calendar.set(Calendar.DAY_OF_MONTH, val);
            } else if (i == 3) {
                calendar.set(Calendar.HOUR_OF_DAY, val);
            } else if (i == 4) {
                calendar.set(Calendar.MINUTE, val);
            } else if (i == 5) {
                calendar.set(Calendar.SECOND, val);
            }
        }
        return DateTimeUtils.formatDate(calendar.getTime());
    }

    // 是否只读
    public boolean isOnlyRead() {
        return interactionType == -1 || interactionType == -2 || interactionType == -3 || interactionType == -4;
    }

    // 是否只写
    public boolean isOnlyWrite() {
        return interactionType == -10 || interactionType == -20 || interactionType == -30 || interactionType == -40;
    }

    // 是否可编辑
    public boolean isCanEditParameter() {
        // Zero and the read-only kinds are not editable.
        return interactionType > 0 || isOnlyWrite();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order must match the Parcel constructor field for field.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(functionCodeRead);
        dest.writeString(functionCodeWrite);
        dest.writeInt(parserRule);
        dest.writeDouble(ratio);
        dest.writeString(unit);
        dest.writeTypedList(inputRanges);
        // A null optionRanges is written as size 0, which the Parcel constructor reads back as an
        // empty SparseArray.
        int optionSize = optionRanges == null ? 0 : optionRanges.size();
        dest.writeInt(optionSize);
        for (int i = 0; i < optionSize; i++) {
            dest.writeInt(optionRanges.keyAt(i));
            dest.writeString(optionRanges.valueAt(i));
        }
        dest.writeStringList(values);
        dest.writeString(value);
        dest.writeString(originalValue);
        dest.writeInt(interactionType);
        // Child items are written recursively with the same format, so the whole tree travels in
        // one parcel.
        dest.writeTypedList(childItemList);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (changed ? 1 : 0));
        dest.writeInt(dataLen);
        dest.writeDouble(offset);
        dest.writeByte((byte) (isNeedPre ? 1 : 0));
        dest.writeByte((byte) (isDebug ? 1 : 0));
    }
}
