/*
 * One entry of a tab bar: paired icons and title colours for the selected and unselected states, a
 * title, and the fragment the tab shows. The selected flag decides which icon and colour
 * getResIcon and getTitleColor return, so a caller changes the look by calling setSelected and
 * then rereading those getters. Each tab's id comes from a counter shared across all instances,
 * and no setter can change it afterwards.
 */
package com.draradex.local.east_8306.base.bean;

import androidx.fragment.app.Fragment;

public class FunctionTab {
    /**
     * Static and never reset, so ids keep rising for the process lifetime: if three tabs take ids
     * 1 to 3, a later rebuild of the same bar gets 4 to 6.
     */
    private static int sCount;
    private int id;
    /**
     * 选中状态图标
     */
    private int resIconEnable;
    /**
     * 未选中状态图标
     */
    private int resIconDisable;
    /**
     * 标题
     */
    private String title;
    /**
     * 选中状态标题颜色
     */
    private int titleColorEnable;
    /**
     * 未选中状态标题颜色
     */
    private int titleColorDisable;
    /**
     * 选中状态
     */
    private boolean selected;
    /**
     * 对应的Fragment
     */
    private Fragment contentView;

    public FunctionTab(int resIconEnable,
                       int resIconDisable,
                       String title,
                       int titleColorEnable,
                       int titleColorDisable,
                       Fragment contentView) {
        // Each new tab takes the next number of one counter shared by all instances.
        setId();
        this.resIconEnable = resIconEnable;
        this.resIconDisable = resIconDisable;
        this.title = title;
        this.titleColorEnable = titleColorEnable;
        this.titleColorDisable = titleColorDisable;
        this.contentView = contentView;
    }

    /**
     * Pre-increments, so the first tab created gets id 1, not 0.
     */
    private void setId() {
        id = ++sCount;
    }

    public Fragment getContentView() {
        return contentView;
    }

    public int getId() {
        return id;
    }

    /**
     * Example: while selected is false (its default) this returns resIconDisable; after
     * setSelected(true) it returns resIconEnable.
     */
    public int getResIcon() {
        return selected ? resIconEnable : resIconDisable;
    }

    public int getResIconDisable() {
        return resIconDisable;
    }

    public int getResIconEnable() {
        return resIconEnable;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same switch as getResIcon, applied to the title colour.
     */
    public int getTitleColor() {
        return selected ? titleColorEnable : titleColorDisable;
    }

    public int getTitleColorDisable() {
        return titleColorDisable;
    }

    public int getTitleColorEnable() {
        return titleColorEnable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setResIconDisable(int resIconDisable) {
        this.resIconDisable = resIconDisable;
    }

    public void setResIconEnable(int resIconEnable) {
        this.resIconEnable = resIconEnable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColorDisable(int titleColorDisable) {
        this.titleColorDisable = titleColorDisable;
    }

    public void setTitleColorEnable(int titleColorEnable) {
        this.titleColorEnable = titleColorEnable;
    }
}
