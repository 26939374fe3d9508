/*
 * Declares the view callbacks of the parameter page. They cover showing loading, delivering
 * catalogs and items, refreshing one item, enabling refresh and category change, opening the
 * input, single-choice and time-picker dialogs, and reporting write progress and its outcome.
 */
package com.draradex.localmode.deye_5411_full.contract;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;

import java.util.List;

public interface IParamsContract {

    interface IViewCallback {
        void showLoading(boolean isShow);

        void onCatalogList(List<CatalogEntity> catalogList);

        void onItemList(List<BaseItemEntity> itemList);

        void onItemListLoading(List<BaseItemEntity> itemList);

        void onRefreshItem(BaseItemEntity entity);

        void setChangeCategoryEnable(boolean enable);

        void onRefreshable(boolean isRefresh);

        void onInputDialog(boolean isShow, BaseItemEntity entity);

        void onSingleChoiceDialog(boolean isShow, BaseItemEntity entity);

        void onTimePicker(boolean isShow, BaseItemEntity entity);

        void onWriteLoading(boolean isShow, BaseItemEntity item);

        void onWriteSuccess();

        void onWriteFailed(String tip);
    }
}
