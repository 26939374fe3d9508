/*
 * Holds one selectable option of a choice item: a numeric value and its title in two languages.
 * BaseItem compares value with the decoded register code for single choice, while for multiple
 * choice it goes by the option's position in the list.
 */
package com.draradex.local.east830c.base.model.bean.item;

import android.content.Context;

import com.draradex.commonutil.apputil.AppUtils;

import java.io.Serializable;

public final class OptionRange implements Serializable {
    private String titleZH;
    private String titleEN;
    private int value;

    public String getTitle(Context context) {
        if ("zh".equals(AppUtils.getLan(context))) {
            return titleZH;
        } else {
            return titleEN;
        }
    }
    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getTitleZH() {
        return titleZH;
    }

    public void setTitleZH(String titleZH) {
        this.titleZH = titleZH;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
