/*
 * Holds one display item's register values and converts between them and shown text. parsing joins
 * the registers' hex, decodes it by the width and sign in parserRule, and fills values according
 * to interactionType with an option title, the titles of set-bit options, 0 or 1, or raw times
 * ratio. The get...HexValue methods go the other way, from user input to register hex. setHexValue
 * writes hex back into the registers and parses it again. Option positions used by the choice
 * methods index getOptions(), whose keys a SparseArray keeps in ascending order.
 */
package com.draradex.local.syw.base.model.bean.item;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draradex.local.syw.base.util.HexConversionUtils;
import com.draradex.local.syw.base.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One item over 4-hex registers. Interaction 1 input, 2 single choice, 3 multiple choice (option value = bit),
 * 5 switch (0/1); the negative is read-only, times ten write-only. Parser rule 16/-16/32/-32: (un)signed width.
 * Shown value = raw × ratio; writing divides by the ratio.
 */
public class BaseItem implements Serializable {
    private String title = "";
    private List<Register> registers = new ArrayList<>();
    private int interactionType;
    /**
     * Defaults to unsigned 16-bit, and any value other than -16, 32 and -32 also decodes that way.
     */
    private int parserRule = 16;
    private double ratio = 1;
    private String unit = "";
    private List<Option> options = new ArrayList<>();
    private List<BaseItem> items = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    private boolean changed;
    private boolean loading;

    public static class Option implements Serializable {
        private int value;
        private String title;
    }

    public String getTitle() {
        return title;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    /** A directory's items (empty for an item). */
    public List<BaseItem> getItems() {
        return items;
    }

    public int getInteractionType() {
        return interactionType;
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

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Option titles by option value. */
    public SparseArray<String> getOptions() {
        // Built afresh on each call. When two options share a value, the later title wins.
        SparseArray<String> array = new SparseArray<>();
        for (Option option : options) {
            array.put(option.value, option.title);
        }
        return array;
    }

    public String getRegisterValues() {
        StringBuilder builder = new StringBuilder();
        for (Register register : registers) {
            // A register without a value adds nothing, so the joined text can come out short;
            // parsing checks for that.
            builder.append(register.getValue() == null ? "" : register.getValue());
        }
        return builder.toString();
    }

    private long raw(String hex) {
        switch (parserRule) {
            case -16:
                return HexConversionUtils.hexToDec_S16(hex);
            case 32:
                return HexConversionUtils.hexToDec_U32(hex);
            case -32:
                return HexConversionUtils.hexToDec_S32(hex);
            default:
                return HexConversionUtils.hexToDec_U16(hex);
        }
    }

    private String hex(long raw) {
        // Only ±32 produces 8 hex digits. Every other rule casts to int and produces 4.
        return Math.abs(parserRule) == 32 ? HexConversionUtils.decToHex_U32(raw) : HexConversionUtils.decToHex_U16((int) raw);
    }

    /** Register values to shown values. */
    public void parsing() {
        String hex = getRegisterValues();
        // Too few digits leaves the previous values untouched; for example, 4 digits for two
        // registers.
        if (TextUtils.isEmpty(hex) || hex.length() < registers.size() * 4) {
            return;
        }
        values.clear();
        long raw = raw(hex);
        SparseArray<String> options = getOptions();
        // The sign is dropped and multiples of ten are divided down. So 20, -20 and -2 all select
        // case 2, while 10 and -10 fall to the default.
        switch (Math.abs(interactionType) % 10 == 0 ? Math.abs(interactionType) / 10 : Math.abs(interactionType)) {
            case 2:
                values.add(options.get((int) raw, String.valueOf(raw)));
                break;
            case 3:
                for (int i = 0; i < options.size(); i++) {
                    // Each option value is a bit position. For example, options 0 and 2 with raw 5
                    // (binary 101) list both titles.
                    if ((raw >> options.keyAt(i) & 1) == 1) {
                        values.add(options.valueAt(i));
                    }
                }
                break;
            case 5:
                values.add(raw == 0 ? "0" : "1");
                break;
            default:
                // The ratio goes through its decimal string so BigDecimal avoids binary fractions.
                // For example, raw 125 at ratio 0.1 gives 12.5.
                BigDecimal shown = BigDecimal.valueOf(raw).multiply(new BigDecimal(Double.toString(ratio)));
                values.add(HexConversionUtils.getNumberDecimalFormat(HexConversionUtils.getNumberDecimalFormat4Keep(ratio)).format(shown));
                break;
        }
    }

    /** Typed shown value to register hex; null when it is not a number. */
    public String getInputHexValue(String shown) {
        try {
            // Rounds half up to a whole raw value; for example, 12.56 at ratio 0.1 gives 126. Text
            // that is not a number, or a zero ratio, returns null.
            return hex(new BigDecimal(shown.trim()).divide(new BigDecimal(Double.toString(ratio)), 0, BigDecimal.ROUND_HALF_UP).longValue());
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    /** The option at a position of getOptions() to register hex. */
    public String getChoiceHexValue(int position) {
        // The position indexes the ascending option values, not the order of the options list.
        return hex(getOptions().keyAt(position));
    }

    /** Option positions of getOptions() whose bits are set, to register hex. */
    public String getBitsHexValue(List<Integer> positions) {
        long raw = 0;
        for (Integer position : positions) {
            // Sets one bit per chosen option value. For example, positions 0 and 1 over values 0
            // and 2 give 5.
            raw |= 1L << getOptions().keyAt(position);
        }
        return hex(raw);
    }

    public String getSwitchHexValue(boolean on) {
        return hex(on ? 1 : 0);
    }

    /** Stores a written value: 4 hex digits a register, marked changed. */
    public void setHexValue(String hex) {
        // Register i takes digits 4i to 4i+4, and registers beyond the given hex keep their
        // values. For example, "0001" for two registers sets only the first.
        for (int i = 0; i < registers.size() && hex.length() >= i * 4 + 4; i++) {
            registers.get(i).setValue(hex.substring(i * 4, i * 4 + 4));
        }
        changed = true;
        // Parsing again after storing keeps values in step with the written hex.
        parsing();
    }

    /** Shown values that are option titles, as positions of getOptions(). */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        SparseArray<String> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            // Matching is by title text, so only option titles in values count, and a title shared
            // by two options marks both.
            if (values.contains(options.valueAt(i))) {
                positions.add(i);
            }
        }
        return positions;
    }

    public boolean isWritable() {
        // Positive types, and negatives of -10 or below, count as writable. For example, -2 is
        // read-only and -20 is writable.
        return interactionType > 0 || interactionType <= -10;
    }

    public int getIntValue() {
        // Returns the first shown value as an int, or 0 when nothing has been parsed.
        return values.isEmpty() ? 0 : StringUtils.getIntValue(values.get(0));
    }
}
