/*
 * Holds one catalog entry: English and Chinese titles, an id, an order index, and lists of
 * instruction groups and items. getCatalogTitle picks a title using a language code that is
 * static, so every Category shares it. Call setLanguage before reading titles; until then the
 * language is null and the English title is returned.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    /**
     * Static, so one call to setLanguage switches the title of every Category at once.
     */
    private static String language;

    private String catalogTitle_en;
    private String catalogTitle_zh;
    private int id;
    private int index;
    private List<InstructionGroup> instructionGroups;
    private List<Item> items;

    public String getCatalogTitle() {
        // The comparison ignores case, so "ZH" also selects Chinese. Any other value, null
        // included, selects English, because equalsIgnoreCase on the literal accepts a null
        // argument.
        return "zh".equalsIgnoreCase(getLanguage()) ? getCatalogTitle_zh() : getCatalogTitle_en();
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        Category.language = language;
    }

    public String getCatalogTitle_en() {
        return catalogTitle_en;
    }

    public String getCatalogTitle_zh() {
        return catalogTitle_zh;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<InstructionGroup> getInstructionGroups() {
        return instructionGroups;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setCatalogTitle_en(String catalogTitle_en) {
        this.catalogTitle_en = catalogTitle_en;
    }

    public void setCatalogTitle_zh(String catalogTitle_zh) {
        this.catalogTitle_zh = catalogTitle_zh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInstructionGroups(List<InstructionGroup> instructionGroups) {
        this.instructionGroups = instructionGroups;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
