/*
 * One selectable option: an int key with an English and a Chinese label. getValue picks the label
 * from a static language code. This code is kept apart from Category's, so both setLanguage
 * methods must be called to switch every label.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;

public class OptionRange implements Serializable {

    /**
     * Shared by all OptionRange instances, and separate from Category.language.
     */
    private static String language;

    private int key;
    private String value_en;

    private String value_zh;

    public String getValue() {
        // "zh", in any case, returns value_zh. Null or any other code returns value_en.
        return "zh".equalsIgnoreCase(getLanguage()) ? getValue_zh() : getValue_en();
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        OptionRange.language = language;
    }

    public int getKey() {
        return key;
    }

    public String getValue_en() {
        return value_en;
    }

    public String getValue_zh() {
        return value_zh;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue_en(String value_en) {
        this.value_en = value_en;
    }

    public void setValue_zh(String value_zh) {
        this.value_zh = value_zh;
    }

}
