/*
 * Describes one tab by its normal and selected icon resource ids and a title resource id. Two
 * shared color resource ids are kept for normal and selected text. All values are plain ints
 * passed in, and the class resolves no resources itself.
 */
package com.draradex.localmode.dy_5407_ble.bean;

import com.draradex.localmode.dy_5407_ble.R;

public final class TabEntity {

    /**
     * Static, so the text colors are the same for every tab and only the icons and title vary per
     * instance.
     */
    public static final int textColorRes_normal = R.color.local_dy_5407_tab_normal_color;
    public static final int textColorRes_select = R.color.local_dy_5407_tab_selected_color;

    private int iconRes_normal;
    private int iconRes_select;
    private int titleRes;

    public TabEntity(int iconRes_normal, int iconRes_select, int titleRes) {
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
