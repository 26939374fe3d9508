/*
 * Three-phase date and time helpers, inherited unchanged from the single-phase class.
 */
package com.draradex.local.afore.three.base.util;

public final class DateTimeUtils extends com.draradex.local.afore.single.base.util.DateTimeUtils {

    private DateTimeUtils() {
    }
}
