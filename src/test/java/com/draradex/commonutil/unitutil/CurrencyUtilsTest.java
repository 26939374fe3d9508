/*
 * Checks CurrencyUtils formatting of amounts with a magnitude suffix, the currency unit and two
 * colours, and that the scale set on the shared instance controls the decimals; each test puts the
 * scale back to 2 afterwards.
 */
package com.draradex.commonutil.unitutil;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrencyUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The scale lives in one shared instance, so a test that changes it would carry over into the
     * next test without this reset.
     */
    @After
    public void resetScale() {
        CurrencyUtils.getInstance().setScale(2);
    }

    @Test
    public void amountGetsCarrySuffixUnitAndColours() {
        SpannableStringBuilder text = CurrencyUtils.convertCurrency(context, new BigDecimal("12345.678"), Color.BLACK, Color.GRAY);

        // At the default scale of 2, 12345.678 becomes 12.345678 thousands, rounded to 12.35 with
        // suffix K and the unit right after it.
        assertEquals("12.35KCNY", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(Color.BLACK, spans[0].getForegroundColor());
        assertEquals(Color.GRAY, spans[1].getForegroundColor());
        // The second colour span starts at index 6, just after the six characters "12.35K", so it
        // covers only the unit.
        assertEquals(6, text.getSpanStart(spans[1]));
        assertEquals("M CNY", CurrencyUtils.parseCurrency(context, -2500000d, new CurrencykConvertOperator()));
        assertEquals("999.00CNY", CurrencyUtils.convertCurrency(context, new BigDecimal("999"), 0, 0).toString());
    }

    @Test
    public void sharedScaleAppliesAndBadTextGivesErrorValue() {
        CurrencyUtils.getInstance().setScale(3);

        assertEquals("1.235GCNY", CurrencyUtils.convertCurrencyWithDefaultValue(context, "1234567890", 0, 0).toString());
        assertEquals("--", CurrencyUtils.convertCurrencyWithDefaultValue(context, "12a", 0, 0).toString());
    }
}
