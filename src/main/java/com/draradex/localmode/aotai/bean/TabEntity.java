/*
 * Describes one tab by resource ids: an icon for the normal state, one for the selected state, and
 * a title.
 */
package com.draradex.localmode.aotai.bean;

import com.draradex.localmode.aotai.R;

public final class TabEntity {
    /**
     * The two text colors are static, so every tab shares the same normal and selected color; only
     * the icons and the title vary per instance.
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
