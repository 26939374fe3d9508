/*
 * Builds the tab pager at start. The catalogs are loaded through a new ParamsPresenter, each
 * catalog becomes a ParamsItemListFragment carrying it as a Serializable argument, and
 * TabLayoutMediator names each tab after its catalog. Every fragment gets this activity as its
 * category listener, so any page can enable or disable all the tabs while it talks to the device.
 */
package com.draradex.localmode.deye_5406_ble.view;

import android.os.Bundle;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5406_ble.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.contract.OnChangeCategoryListener;
import com.draradex.localmode.deye_5406_ble.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5406_ble.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseActivity;
import com.draradex.localmode.deye_5406_ble.view.params.ParamsItemListFragment;
import com.draradex.localmode.widget.TabPagerBinding;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/** The module's main screen: one parameter page per catalog, as tabs. */
public class MainActivity extends AbsBaseActivity<TabPagerBinding> implements OnChangeCategoryListener {

    @Override
    protected TabPagerBinding bindingView() {
        return new TabPagerBinding(this);
    }

    @Override
    protected void initData() {
        // This presenter is used here only for loadCatalogs and never gets a view attached.
        List<CatalogEntity> catalogs = new ParamsPresenter(this).loadCatalogs();
        List<AbstractFragment> fragments = new ArrayList<>();
        for (CatalogEntity catalog : catalogs) {
            ParamsItemListFragment fragment = new ParamsItemListFragment();
            Bundle args = new Bundle();
            args.putSerializable(ParamsItemListFragment.ARGUMENT_KEY, catalog);
            fragment.setArguments(args);
            fragment.setChangeCategoryListener(this);
            fragments.add(fragment);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setFragments(fragments);
        getBindingView().pager.setAdapter(adapter);
        new TabLayoutMediator(getBindingView().tabLayout, getBindingView().pager,
                (tab, position) -> tab.setText(catalogs.get(position).getCatalogTitle())).attach();
    }

    @Override
    public void onChangeEnable(boolean enable) {
        getBindingView().setTabsEnabled(enable);
    }
}
