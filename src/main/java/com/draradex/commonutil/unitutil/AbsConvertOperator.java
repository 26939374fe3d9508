package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/**
 * Splits an amount into a shown value, a carry suffix and a unit.
 */
public abstract class AbsConvertOperator {

    public abstract ValueUnitBean convert(BigDecimal value);
}
