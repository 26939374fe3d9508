/*
 * Names the parts of a thousand-based conversion done by AbsKConvertOperator. The unit is always
 * the currency code, "CNY" until setCurrency changes it, and each exact carry of 10^3, 10^6, 10^9
 * or 10^12 gets the suffix K, M, G or T.
 */
package com.draradex.commonutil.unitutil;

public class CurrencykConvertOperator extends AbsKConvertOperator {

    private String currency="CNY";

    public CurrencykConvertOperator() {
        super();
    }

    @Override
    public String onUnitCreate(double carry) {
        return currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String onCarryCreate(long carry) {
        // Only these four exact carries match; any other carry, such as 1 or 500, gives an empty
        // suffix.
        if(carry==1000L){
            return "K";
        }else if(carry==1000000L){
            return "M";
        }else if(carry==1000000000L){
            return "G";
        }else if(carry==1000000000000L){
            return "T";
        }
        return  "";
    }
}
