/*
 * Holds the drawable and string resource ids for one tab: an icon for the normal state, an icon
 * for the selected state and a title, all of which can be replaced after construction.
 */
package com.draradex.localControl.invt_ble.bean;

import com.draradex.localControl.invt_ble.R;

public final class TabEntity{
    private int iconRes_normal;
    private int iconRes_select;
    private int titleRes;

    /**
     * The text colours are static and shared by every tab, so only the icons and title differ per
     * instance; both name colour resources, not colour values.
     */
    public final static int textColorRes_normal = R.color.local_invt_ble_text_secondary;
    public final static int textColorRes_select = R.color.local_invt_ble_theme;

    public TabEntity(int iconRes_normal, int iconRes_select,int titleRes) {
        this.iconRes_normal = iconRes_normal;
        this.iconRes_select = iconRes_select;
        this.titleRes = titleRes;
    }

    public int getIconRes_normal() {
        return iconRes_normal;
    }

    public int getIconRes_select() {
        return iconRes_select;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setIconRes_normal(int iconRes_normal) {
        this.iconRes_normal = iconRes_normal;
    }

    public void setIconRes_select(int iconRes_select) {
        this.iconRes_select = iconRes_select;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

}
