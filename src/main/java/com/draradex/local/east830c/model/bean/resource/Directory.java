/*
 * A directory node: a base item carrying its own command address ranges plus child items, which
 * may themselves be directories since both lists hold references.
 */
package com.draradex.local.east830c.model.bean.resource;

import com.draradex.local.east830c.base.model.bean.item.BaseItem;

import java.util.List;

public class Directory extends BaseItem {
    private List<CommandAddressRange> commandAddressRanges; // 命令地址范围
    /**
     * Stored and returned as the same list reference; null until setItems is called.
     */
    private List<BaseItem> items;

    public List<CommandAddressRange> getCommandAddressRanges() {
        return commandAddressRanges;
    }

    public List<BaseItem> getItems() {
        return items;
    }

    public void setCommandAddressRanges(List<CommandAddressRange> commandAddressRanges) {
        this.commandAddressRanges = commandAddressRanges;
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
    }
}
