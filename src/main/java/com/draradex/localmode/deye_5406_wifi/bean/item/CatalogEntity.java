/*
 * A catalog page's data: its id and index, its title in Chinese and English, its items and the
 * register blocks (command groups) read for it. getCatalogTitle picks one title by the class-wide
 * language set through setLanguage, so that call should come before titles are shown; it changes
 * the title of every instance at once.
 */
package com.draradex.localmode.deye_5406_wifi.bean.item;

import java.io.Serializable;
import java.util.List;

public final class CatalogEntity implements Serializable
{
    private int id;
    private int index;
    private String catalogTitle_zh;
    private String catalogTitle_en;

    private List<BaseItemEntity> items;

    private List<CommandGroup> commandGroups;

    public String getCatalogTitle()
    {
        // Calling equalsIgnoreCase on the literal means a null language never throws and gives the
        // English title, while "ZH" and "zh" both give the Chinese one.
        if("zh".equalsIgnoreCase(getLanguage())){
            return getCatalogTitle_zh();
        }else
        {
            return getCatalogTitle_en();
        }
    }

    /**
     * Static, so one setting serves all catalogs; it is separate from OptionRangeEntity's own
     * language field.
     */
    private static String language;

    public static String getLanguage()
    {
        return language;
    }

    public static void setLanguage(String language)
    {
        CatalogEntity.language = language;
    }

    public String getCatalogTitle_en()
    {
        return catalogTitle_en;
    }

    public String getCatalogTitle_zh()
    {
        return catalogTitle_zh;
    }

    public List<CommandGroup> getCommandGroups()
    {
        return commandGroups;
    }

    public int getId()
    {
        return id;
    }

    public int getIndex()
    {
        return index;
    }

    public List<BaseItemEntity> getItems()
    {
        return items;
    }

    public void setCatalogTitle_en(String catalogTitle_en)
    {
        this.catalogTitle_en = catalogTitle_en;
    }

    public void setCatalogTitle_zh(String catalogTitle_zh)
    {
        this.catalogTitle_zh = catalogTitle_zh;
    }

    public void setCommandGroups(List<CommandGroup> commandGroups)
    {
        this.commandGroups = commandGroups;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setItems(List<BaseItemEntity> items)
    {
        this.items = items;
    }
}
