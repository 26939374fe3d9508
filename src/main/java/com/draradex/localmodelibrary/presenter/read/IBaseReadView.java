package com.draradex.localmodelibrary.presenter.read;

import com.draradex.localmodelibrary.bean.item.Item;

import java.util.List;

/**
 * Callbacks a read screen implements to learn of a read's start, refreshed items and its end.
 */
public interface IBaseReadView {
    void prepare();

    void refreshItemList(List<Item> itemList);

    void refreshItem(Item item);

    void complete();
}
