package com.draradex.localmode.invt.bean;

import java.util.List;

/** A category of items, shown as one label of the category grid. */
public class Directory {
    private final String title;
    private final List<Item> items;

    public Directory(String title, List<Item> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }
}
