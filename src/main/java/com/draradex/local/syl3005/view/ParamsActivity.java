/*
 * Connects the parameter list screen to one read presenter and one write presenter for a logger
 * serial number. The base activity gets its asset path from asset() and passes the serial number
 * into createPresenters. Item lists are read through the read presenter. Showing an item's dialog
 * and setting its hex value go through the write presenter, which writer() also returns. Each
 * presenter attaches this activity as its view and detaches it in destroyPresenters.
 */
package com.draradex.local.syl3005.view;

import com.draradex.local.syl3005.presenter.parameters.IParamsViewCallback;
import com.draradex.local.syl3005.presenter.parameters.ParamsReadPresenter;
import com.draradex.local.syl3005.presenter.parameters.ParamsWritePresenter;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.presenter.BasePresenter;
import com.draradex.localmodelibrary2.view.AbsParamsActivity;

import java.util.List;

/**
 * The parameter list: reads every item from the logger, and a tap opens the item's dialog, which
 * writes its new value. Extra "deviceSN": the logger SN in decimal.
 */
public class ParamsActivity extends AbsParamsActivity implements IParamsViewCallback {

    public static final String ASSET = "local/syl3005_params.json";

    private ParamsReadPresenter readPresenter;
    private ParamsWritePresenter writePresenter;

    @Override
    protected String asset() {
        return ASSET;
    }

    @Override
    protected void createPresenters(String sn) {
        // Both presenters share the serial number and this activity as their view.
        readPresenter = new ParamsReadPresenter(this, sn);
        readPresenter.attachView(this);
        writePresenter = new ParamsWritePresenter(this, sn);
        writePresenter.attachView(this);
    }

    @Override
    protected void destroyPresenters() {
        readPresenter.detachView();
        writePresenter.detachView();
    }

    @Override
    protected void read(List<Item> items) {
        readPresenter.read(items);
    }

    @Override
    protected void showDialog(Item item) {
        writePresenter.showDialog(item);
    }

    @Override
    protected void setValue(String hex, Item item) {
        writePresenter.setValue(hex, item);
    }

    @Override
    protected BasePresenter<?, ?> writer() {
        return writePresenter;
    }
}
