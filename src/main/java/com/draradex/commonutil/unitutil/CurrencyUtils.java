/*
 * Formats money amounts. It hands a BigDecimal to a convert operator, which returns a
 * ValueUnitBean holding the scaled value, a carry suffix and a unit, then joins these into plain
 * text or two-colour SpannableStringBuilder text. The static overloads all end in
 * convertCurrency(context, value, operator). Those without an operator or scale read them from one
 * lazily created shared instance, whose defaults are a CurrencykConvertOperator and scale 2.
 * Changing that instance through its chained setters changes every later default call. String
 * input is parsed by BigDecimalUtils, and the WithDefaultValue variants turn a parse failure into
 * the configured error text.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class CurrencyUtils {

    /**
     * Created on the first getInstance call; every overload that omits an operator or scale reads
     * its fields.
     */
    private static CurrencyUtils mInstance;
    /**
     * Operator used when a caller passes none; getInstance fills it with a
     * CurrencykConvertOperator.
     */
    private AbsConvertOperator currencyConvertOperator;
    /**
     * Decimal places passed to BigDecimalUtils.toPlantString by the overloads that take no scale
     * argument.
     */
    private int scale = 2;
    /**
     * Text that convertCurrencyWithDefaultValue returns when the input string cannot be parsed.
     */
    private String valueWhenError = "--";

    private CurrencyUtils() {
    }


    public static CurrencyUtils getInstance() {
        // The outer check avoids locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (CurrencyUtils.class) {
                if (mInstance == null) {
                    mInstance = new CurrencyUtils();
                    // The default operator is set inside the lock, before the instance is returned
                    // to any caller.
                    mInstance.currencyConvertOperator=new CurrencykConvertOperator();
                }
            }
        }
        return mInstance;
    }


    /**
     * Returns only the unit from the default operator, such as the currency code, without the
     * number or the carry suffix.
     */
    public static String parseCurrency(Context context, double value) {
        return CurrencyUtils.convertCurrency(context, BigDecimal.valueOf(value)).getUnit();
    }

    public static String parseCurrency(Context context, double value,AbsConvertOperator absConvertOperator) {
        // Converts twice, once for each part, and joins carry suffix and unit with a space, such
        // as "K CNY"; the number itself is not part of the result.
        return CurrencyUtils.convertCurrency(context, BigDecimal.valueOf(value),absConvertOperator).getCarryStr() + " " + CurrencyUtils.convertCurrency(context, BigDecimal.valueOf(value),absConvertOperator).getUnit();
    }

    public static ValueUnitBean convertCurrency(Context context, BigDecimal value, AbsConvertOperator convertOperator) {
        // Every other overload ends here; the result depends only on the operator.
        return convertOperator.convert(value );
    }

    public static ValueUnitBean convertCurrency(Context context, BigDecimal value) {
        return convertCurrency(context, value,getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int scale, int valueColor, int unitColor,AbsConvertOperator convertOperator) {
        ValueUnitBean valueUnitBean = convertCurrency(context, value,convertOperator);
        // The number formatted to the given scale is followed by the carry suffix, e.g. value 1.5
        // with carryStr "K" gives the formatted 1.5 then "K". The unit stays a separate argument
        // so it gets its own colour.
        String res = BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale) + valueUnitBean.getCarryStr();
        return TextSpanUtils.getValueWithUnit(res, valueUnitBean.getUnit(), valueColor, unitColor);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int scale, int valueColor, int unitColor) {
        return convertCurrency(context, value,scale,valueColor,unitColor,getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int valueColor, int unitColor,AbsConvertOperator convertOperator) {
        // Overloads without a scale argument use the shared instance's scale (2 unless setScale changes it).
        return convertCurrency(context, value,getInstance().getScale(),valueColor,unitColor,convertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int valueColor, int unitColor) {
        return convertCurrency(context, value,valueColor,unitColor,getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, String value, int valueColor, int unitColor) throws NumberFormatIncorrectException {
        return convertCurrency(context, value,valueColor,unitColor,getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, String value, int valueColor, int unitColor,AbsConvertOperator convertOperator) throws NumberFormatIncorrectException {
        // BigDecimalUtils.valueOfString throws NumberFormatIncorrectException for text it cannot
        // parse; this overload passes it on to the caller.
        return  convertCurrency(context, BigDecimalUtils.valueOfString(value) ,getInstance().getScale(), valueColor,unitColor,convertOperator);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, String value, int valueColor, int unitColor) {
        return  convertCurrencyWithDefaultValue(context, value,valueColor,unitColor,getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, String value, int valueColor, int unitColor,AbsConvertOperator convertOperator) {
        // Only NumberFormatIncorrectException is caught here; any other exception from the
        // conversion still reaches the caller.
        try {
            return  convertCurrency(context, value,valueColor,unitColor,convertOperator);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        // The fallback carries no colour spans, unlike a successful result.
        return new SpannableStringBuilder(getInstance().getValueWhenError());
    }


    public AbsConvertOperator getCurrencyConvertOperator() {
        return currencyConvertOperator;
    }

    public int getScale() {
        return scale;
    }

    public String getValueWhenError() {
        return valueWhenError;
    }

    /**
     * Setters return the instance for chaining, e.g.
     * getInstance().setScale(0).setValueWhenError("0").
     */
    public CurrencyUtils setCurrencyConvertOperator(AbsConvertOperator currencyConvertOperator) {
        this.currencyConvertOperator = currencyConvertOperator;
        return this;
    }

    /**
     * Affects later calls of every overload without a scale argument, from any caller, because the
     * instance is shared.
     */
    public CurrencyUtils setScale(int scale) {
        this.scale = scale;
        return this;
    }

    public CurrencyUtils setValueWhenError(String valueWhenError) {
        this.valueWhenError = valueWhenError;
        return this;
    }
}
