/*
 * Groups items and command groups under one bilingual catalog title, with an id and an index; all
 * of these are plain fields set and read through accessors.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public final class CatalogEntity implements Serializable {
    private int id;
    private int index;
    /**
     * Bilingual Display
     */
    private String catalogTitle_zh;
    private String catalogTitle_en;

    public String getCatalogTitle() {
        // Reads this class's own static language, separate from BaseItemEntity's, so both must be
        // set for titles to switch together; anything but "zh" (ignoring case) selects English.
        return "zh".equalsIgnoreCase(CatalogEntity.getLanguage())
               ? getCatalogTitle_zh()
               : getCatalogTitle_en();
    }

    /**
     * Static, so one setting applies to every catalog.
     */
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        CatalogEntity.language = language;
    }

    private List<BaseItemEntity> items;
    /**
     * Both lists are stored as the references passed in and stay null until set.
     */
    private List<CommandGroup> commandGroups;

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
