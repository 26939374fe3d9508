/*
 * Models a directory as a BaseItem carrying two mutable lists, command address ranges and child
 * items; because Directory is itself a BaseItem, the child items can include further directories.
 */
package com.draradex.local.east_8306.model.bean.resource;

import com.draradex.local.east_8306.base.model.bean.item.BaseItem;

import java.util.List;

public class Directory extends BaseItem {
    private List<CommandAddressRange> commandAddressRanges;
    /**
     * Both lists start null and are stored and returned as given, with no copy made.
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
