/*
 * Describes one tab of the main screen by three Android resource ids: the icon when not selected,
 * the icon when selected, and the title text. The two text colours are constants shared by all
 * tabs.
 */
package com.draradex.localmode.daqin_b50d.entity;

import com.draradex.localmode.daqin_b50d.R;

public final class MainTab {
    /**
     * These are R.color resource ids, not colour values. Resolve them through a Context before
     * drawing.
     */
    public static final int textColorRes_normal = R.color.local_daqin_text_secondary;
    public static final int textColorRes_select = R.color.local_daqin_theme;

    /**
     * 选择器――标签图片未选中时的状态
     */
    private int iconRes_normal;
    /**
     * 选择器――标签图片选中时的状态
     */
    private int iconRes_select;
    /**
     * 选择器――标签文字
     */
    private int titleRes;

    /**
     * The ids are stored exactly as given. Nothing checks here that they name existing resources.
     */
    public MainTab(int iconRes_normal, int iconRes_select, int titleRes) {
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
