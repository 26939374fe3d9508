/*
 * Maps one integer key, which BaseItemEntity compares with a decoded register value, to an English
 * and a Chinese label. getValue picks the label by a static language shared by all options:
 * Chinese only for "zh" in any case, and English for anything else, null included.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;

public class OptionRangeEntity implements Serializable {

    /**
     * 中文,英文
     */
    private static String language;

    /**
     * key
     */
    private int key;

    /**
     * 英文value
     */
    private String value_en;

    /**
     * 中文value
     */
    private String value_zh;


    public String getValue() {
        return "zh".equalsIgnoreCase(getLanguage()) ? getValue_zh() : getValue_en();
    }

    public static void setLanguage(String language) {
        OptionRangeEntity.language = language;
    }

    public int getKey() {
        return key;
    }

    /**
     * An instance getter over the static field, so every option returns the same setting.
     */
    public String getLanguage() {
        return language;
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
