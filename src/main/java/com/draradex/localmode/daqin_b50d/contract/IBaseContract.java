package com.draradex.localmode.daqin_b50d.contract;

import com.draradex.localmode.daqin_b50d.entity.Category;
import com.draradex.localmode.daqin_b50d.entity.Item;

import java.util.List;

public interface IBaseContract {

    /** What a model hands back: the catalog, a category's items, and each item once its value is read. */
    interface IModelCallback {
        void getCategories(List<Category> categories);

        void getItems(List<Item> items);

        void getItemValue(Item item);
    }
}
