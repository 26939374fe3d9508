/*
 * Holds one selectable option: the integer value stored in the registers plus a Chinese and an
 * English title.
 */
package com.draradex.local.east_8306.base.model.bean.item;

import android.content.Context;

import com.draradex.commonutil.apputil.AppUtils;

import java.io.Serializable;

public final class OptionRange implements Serializable {
    private int value;
    private String titleZH;
    private String titleEN;

    /**
     * Returns the Chinese title only when the app language is exactly "zh"; every other language
     * gets the English title, which may be null.
     */
    public String getTitle(Context context) {
        return "zh".equals(AppUtils.getLan(context)) ? titleZH : titleEN;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleZH() {
        return titleZH;
    }

    public int getValue() {
        return value;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleZH(String titleZH) {
        this.titleZH = titleZH;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
