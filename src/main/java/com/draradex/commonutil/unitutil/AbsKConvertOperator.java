package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/**
 * Carries by powers of 1000: the amount is divided by the largest of 1, 10^3, 10^6, 10^9, 10^12
 * that its magnitude reaches, so 12345 becomes 12.345 with carry 1000.
 */
public abstract class AbsKConvertOperator extends AbsConvertOperator {

    private static final long[] CARRIES = {1L, 1000L, 1000000L, 1000000000L, 1000000000000L};

    @Override
    public ValueUnitBean convert(BigDecimal value) {
        BigDecimal magnitude = value.abs();
        long carry = CARRIES[0];
        for (long c : CARRIES) {
            if (magnitude.compareTo(BigDecimal.valueOf(c)) >= 0) {
                carry = c;
            }
        }
        BigDecimal shown = value.divide(BigDecimal.valueOf(carry));
        return new ValueUnitBean(shown, onUnitCreate(carry), carry, onCarryCreate(carry));
    }

    /** The unit shown for this carry. */
    public abstract String onUnitCreate(double carry);

    /** The suffix of this carry: K, M, G, T, none for 1. */
    public String onCarryCreate(long carry) {
        if (carry == 1000L) {
            return "K";
        } else if (carry == 1000000L) {
            return "M";
        } else if (carry == 1000000000L) {
            return "G";
        } else if (carry == 1000000000000L) {
            return "T";
        }
        return "";
    }
}
