/*
 * One option of a choice item: its register key and its text in Chinese and English. getValue
 * returns the Chinese text when the class-wide language equals "zh" in any letter case, and the
 * English text otherwise, including when no language was set.
 */
package com.draradex.localmode.deye_5406_wifi.bean.item;

import java.io.Serializable;

public class OptionRangeEntity implements Serializable
{
    private int key;
    private String value_zh;
    private String value_en;

    public String getValue()
    {
        if("zh".equalsIgnoreCase(getLanguage())){
            return getValue_zh();
        }else
        {
            return getValue_en();
        }
    }

    /**
     * Shared by all options and set separately from CatalogEntity's language.
     */
    private static String language;

    public static void setLanguage(String language)
    {
        OptionRangeEntity.language = language;
    }

    public int getKey()
    {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getValue_en()
    {
        return value_en;
    }

    public String getValue_zh() {
        return value_zh;
    }

    public void setKey(int key)
    {
        this.key = key;
    }

    public void setValue_en(String value_en) {
        this.value_en = value_en;
    }

    public void setValue_zh(String value_zh) {
        this.value_zh = value_zh;
    }
}
