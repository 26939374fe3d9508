/*
 * Sets up the transport, then shows a two-column tab grid whose selection swaps a page into the
 * content frame. initWidget picks Bluetooth or network setup from the Device singleton's flag,
 * which TestActivity and DeviceListActivity set just before starting this screen. initData then
 * selects tab 0, and every tab click goes through showTab, which marks the adapter's selection and
 * replaces the page. The tab position reaches the page as one boolean: position 0 gives the
 * real-time page, any other position the settings page.
 */
package com.draradex.localmode.daqin_b50d.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityMainBinding;
import com.draradex.localmode.daqin_b50d.entity.Device;
import com.draradex.localmode.daqin_b50d.entity.MainTab;
import com.draradex.localmode.daqin_b50d.task.TestService;
import com.draradex.localmode.daqin_b50d.view.adapter.MainTabAdapter;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity;
import com.draradex.localmode.daqin_b50d.view.fragment.ItemsFragment;
import com.draradex.localmode.util.LocalTarget;

import java.util.Arrays;

/**
 * The module's main screen: the real-time and settings tabs, the selected one's page in the
 * content frame, and the debug button that opens the exchange log.
 */
public class B50DMainActivity extends AbsBaseActivity<LocalDaqinActivityMainBinding> {

    private final MainTabAdapter mTabAdapter = new MainTabAdapter();

    @Override
    protected LocalDaqinActivityMainBinding bindingView() {
        return LocalDaqinActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidget() {
        if (Device.getInstance().isBle()) {
            initBLE();
        } else {
            // Network mode: TestService's address setter is passed as a method reference, and
            // LocalTarget.apply decides what address it receives.
            LocalTarget.apply(TestService.getInstance()::setServiceIpAndPort);
        }
        getBindingView().lyTitle.tvParentTitle.setText("B50D");
        getBindingView().lvTablist.setLayoutManager(new GridLayoutManager(this, 2));
        getBindingView().lvTablist.setAdapter(mTabAdapter);
        mTabAdapter.setDatas(Arrays.asList(new MainTab(0, 0, R.string.local_daqin_tab_realtime),
                new MainTab(0, 0, R.string.local_daqin_tab_params)));
    }

    @Override
    protected void initListener() {
        getBindingView().lyTitle.ivBack.setOnClickListener(v -> onBackKey());
        getBindingView().btnDebug.setOnClickListener(v -> startActivity(new Intent(this, DebugLogActivity.class)));
        mTabAdapter.setItemClickListener((view, position) -> showTab(position));
    }

    @Override
    protected void initData() {
        showTab(0);
    }

    private void showTab(int position) {
        mTabAdapter.setSelect(position);
        // replace rather than add keeps one page in lyContent, and a new fragment is built on
        // every click, so tapping the current tab again reloads its page from scratch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lyContent, ItemsFragment.newInstance(position == 0))
                .commit();
    }
}
