/*
 * Describes one entry of a tab bar: a title, a fragment shown as its content, and an icon and a
 * title color for each of the selected and unselected states. getResIcon and getTitleColor pick
 * from each pair by the selected flag. Callers therefore call setSelected and then read those
 * getters again to redraw. Each instance gets a sequential id from a static counter when it is
 * constructed.
 */
package com.draradex.local.east830c.base.bean;

import androidx.fragment.app.Fragment;

public class FunctionTab {

    private String title;
    private int titleColorEnable;
    private int titleColorDisable;
    private int resIconEnable;
    private int resIconDisable;
    /**
     * Defaults to false, so a new tab reports its disabled icon and color until setSelected(true).
     */
    private boolean selected;
    private Fragment contentView;
    /**
     * Shared by all instances and never reset, so ids keep growing across every tab created while
     * the class is loaded.
     */
    private static int sCount;
    private int id;

    public FunctionTab(int resIconEnable, int resIconDisable, String title, int titleColorEnable, int titleColorDisable, Fragment contentView) {
        setId();
        this.resIconEnable = resIconEnable;
        this.resIconDisable = resIconDisable;
        this.title = title;
        this.titleColorEnable = titleColorEnable;
        this.titleColorDisable = titleColorDisable;
        this.contentView = contentView;

    }

    private void setId() {
        // The pre-increment makes the first tab's id 1, the second 2, and so on, so no tab gets id
        // 0.
        id = ++sCount;
    }

    public Fragment getContentView() {
        return contentView;
    }

    public int getId() {
        return id;
    }

    public int getResIcon() {
        // Example: after setSelected(true) this returns resIconEnable, and after
        // setSelected(false) it returns resIconDisable.
        if (selected) {
            return resIconEnable;
        } else {
            return resIconDisable;
        }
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

    public int getTitleColor() {
        if (selected) {
            return titleColorEnable;
        } else {
            return titleColorDisable;
        }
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
        // Changing a resource here has no effect on any view until the caller reads getResIcon
        // again.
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
