/*
 * Describes one x-axis icon. The integer x is matched against axis positions, y and value are free
 * strings, and the bitmap is attached later through setIconBitmap.
 */
package com.zalranor.solar.module.rnCharts.bean;

import android.graphics.Bitmap;

public class XIconData {

    int x;
    String y;
    String value;
    /**
     * Stays null until setIconBitmap is called; IconXAxisRenderer skips drawing any item whose
     * bitmap is null.
     */
    Bitmap iconBitmap;

    public XIconData(int x, String y, String value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public String getValue() {
        return value;
    }

    public int getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }
}
