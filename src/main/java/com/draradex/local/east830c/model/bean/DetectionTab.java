/*
 * Holds a tab's label and two background resource ids, and picks the background and a text color
 * resource from its enabled flag. The flag starts false, so a new tab reports the disabled
 * background until setEnable(true) is called.
 */
package com.draradex.local.east830c.model.bean;

import com.draradex.local.east830c.R;

public final class DetectionTab {

    private String text;
    private int background_enable;
    private int background_disable;

    private boolean enable;


    public DetectionTab(String text, int background_enable, int background_disable) {
        this.text = text;
        this.background_enable = background_enable;
        this.background_disable = background_disable;
    }

    public int getTextColor() {
        // Returns a color resource id, not a resolved color value.
        return isEnable() ? R.color.local_white : R.color.local_hintColor;
    }

    public int getBackground() {
        return isEnable() ? background_enable : background_disable;
    }

    public String getText() {
        return text;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
