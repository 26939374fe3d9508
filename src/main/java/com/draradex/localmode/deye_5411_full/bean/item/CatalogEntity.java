/*
 * Holds one catalog node: an id, an index, English and Chinese titles, a list of command groups
 * and a list of BaseItemEntity display items, all set and read through plain accessors.
 * getCatalogTitle picks the Chinese title when this class's own static language equals "zh" in any
 * case, and English otherwise. This setting is separate from the ones in BaseItemEntity and
 * OptionRangeEntity, so each is set on its own.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;
import java.util.List;

/**
 * 类: 目录
 * 里面可能包含有  命令组和显示条目
 */

public final class CatalogEntity implements Serializable {

    /**
     * Static, so one value governs the titles of every catalog.
     */
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        CatalogEntity.language = language;
    }

    private int id;
    /**
     * 下标
     */
    private int index;

    /**
     * 目录标题
     */
    private String catalogTitle_en;
    /**
     * 目录标题 的   中文标题
     */
    private String catalogTitle_zh;

    /**
     * 命令组
     */
    private List<CommandGroup> commandGroups;

    /**
     * 显示条目列表
     */
    private List<BaseItemEntity> items;



    public String getCatalogTitle() {

        // A null language falls through to English, since equalsIgnoreCase(null) returns false.
        return "zh".equalsIgnoreCase(getLanguage()) ? getCatalogTitle_zh() : getCatalogTitle_en();
    }

    public String getCatalogTitle_en() {
        return catalogTitle_en;
    }

    public String getCatalogTitle_zh() {
        return catalogTitle_zh;
    }

    public List<CommandGroup> getCommandGroups() {
        return commandGroups;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<BaseItemEntity> getItems() {
        return items;
    }

    public void setCatalogTitle_en(String catalogTitle_en) {
        this.catalogTitle_en = catalogTitle_en;
    }

    public void setCatalogTitle_zh(String catalogTitle_zh) {
        this.catalogTitle_zh = catalogTitle_zh;
    }

    public void setCommandGroups(List<CommandGroup> commandGroups) {
        this.commandGroups = commandGroups;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItems(List<BaseItemEntity> items) {
        this.items = items;
    }

}
