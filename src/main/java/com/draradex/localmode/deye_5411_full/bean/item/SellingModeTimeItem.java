package com.draradex.localmode.deye_5411_full.bean.item;

import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * A selling-mode time point: one register holding the time of day as the decimal number HHmm
 * (2200 = 22:00), shown and picked as HH:mm.
 */
public class SellingModeTimeItem extends BaseItemEntity {

    /** Time items kept in one register are selling-mode time points. */
    public static boolean isSellingModeTime(BaseItemEntity item) {
        return item instanceof SellingModeTimeItem;
    }

    public static boolean isSellingModeTime(int interaction, int registerCount) {
        return interaction >= 10 && interaction <= 12 && registerCount == 1;
    }

    @Override
    protected void parsingTimeValues() {
        int value = HexConversionUtils.hexToDec_U16(getAllRegisterValues());
        getViewValues().add(fillZero(value / 100) + ":" + fillZero(value % 100));
    }

    @Override
    public String getHexFromTimeValue(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return HexConversionUtils.decToHex_U16(calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE));
    }
}
