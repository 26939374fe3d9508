/*
 * Builds the tabbed parameter screen. The device serial from the intent is copied into the static
 * ParamsPresenter.deviceSN, and LocalTarget supplies TestService's address. Catalogs are parsed
 * once, and each one becomes a ParamsItemListFragment carrying that catalog as a serializable
 * argument. Tabs, titles and fragments share one order, so a tab position indexes both lists.
 * Fragments report through this activity as change-category listener, which enables or disables
 * the tabs.
 */
package com.draradex.localmode.deye_5411_full.view;

import android.os.Bundle;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.contract.IChangeCategoryListener;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.task.TestService;
import com.draradex.localmode.deye_5411_full.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseActivity;
import com.draradex.localmode.deye_5411_full.view.params.ParamsItemListFragment;
import com.draradex.localmode.util.LocalTarget;
import com.draradex.localmode.widget.TabPagerBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/** The module's main screen: one parameter page per catalog, as tabs. */
public class MainActivity extends AbsBaseActivity<TabPagerBinding> implements IChangeCategoryListener {

    public static final String EXTRA_DEVICE_SN = "deviceSn";

    @Override
    protected void getIntentData() {
        // A missing extra keeps the current static deviceSN, which may be one set by an earlier
        // screen.
        String sn = getIntent().getStringExtra(EXTRA_DEVICE_SN);
        if (sn != null) ParamsPresenter.deviceSN = sn;
        // TestService holds the address that ParamsPresenter.send reads on every frame, so it is
        // set here before any page sends a request.
        LocalTarget.apply(TestService.getInstance()::setServiceIpAndPort);
    }

    @Override
    protected TabPagerBinding bindingView() {
        return new TabPagerBinding(this);
    }

    @Override
    protected void initData() {
        // A short-lived presenter is used only to parse the catalogs; each fragment is handed its
        // own catalog.
        List<CatalogEntity> catalogs = new ParamsPresenter(this).loadCatalogs();
        List<AbstractFragment> fragments = new ArrayList<>();
        for (CatalogEntity catalog : catalogs) {
            ParamsItemListFragment fragment = new ParamsItemListFragment();
            Bundle args = new Bundle();
            // The catalog goes in as a Serializable, so the fragment gets the catalog object
            // through its arguments rather than looking it up again.
            args.putSerializable(ParamsItemListFragment.ARGUMENT_KEY, catalog);
            fragment.setArguments(args);
            // The fragment calls this activity to lock the tabs while its reads are running.
            fragment.setChangeCategoryListener(this);
            fragments.add(fragment);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setFragments(fragments);
        getBindingView().pager.setAdapter(adapter);
        new TabLayoutMediator(getBindingView().tabLayout, getBindingView().pager,
                (tab, position) -> tab.setText(catalogs.get(position).getCatalogTitle())).attach();
        // Tapping the current tab again re-reads its values.
        getBindingView().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The position indexes the fragments list built above.
                fragments.get(tab.getPosition()).onUpdate();
            }
        });
    }

    @Override
    public void onChangeCategoryEnable(boolean enable) {
        getBindingView().setTabsEnabled(enable);
    }
}
