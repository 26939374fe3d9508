/*
 * Main screen for one connected device of this model. It reads the device name from the launching
 * Intent's "device" extra and titles the screen with the logger label and that name. It gives the
 * base LocalMainActivity three function tabs, each with enabled and disabled icons and theme and
 * hint colors. The first two tabs share RealTimeAndParamsFragment and are told apart by a
 * "realTime" argument, and the third hosts DetectionFragment.
 */
package com.draradex.local.east_8306.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.bean.FunctionTab;
import com.draradex.local.east_8306.base.view.LocalMainActivity;

import java.util.ArrayList;
import java.util.List;

public final class EAST8306MainActivity extends LocalMainActivity {
    private String mDevice;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing; the child title then shows nothing and getDevice returns
        // null.
        mDevice = getIntent().getStringExtra("device");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TextView tvParentTitle = (TextView) findViewById(R.id.tvParentTitle);
        TextView tvChildTitle = (TextView) findViewById(R.id.tvChildTitle);
        tvParentTitle.setText(R.string.local_logger);
        // mDevice must already have been read by getIntentData for the device name to appear here.
        tvChildTitle.setText(mDevice);
    }

    @Override
    protected List<FunctionTab> getFunctionTabs() {
        // Tabs are added in the order realtime, params, detection, and that list order is what the
        // base activity receives.
        List<FunctionTab> tabs = new ArrayList<>();
        FunctionTab realTimeTab = new FunctionTab(
                R.drawable.local_8306_ic_realtime_enable,
                R.drawable.local_8306_ic_realtime_disable,
                getString(R.string.local_8306_realtime),
                R.color.local_theme,
                R.color.local_hintColor,
                getFragment(true));
        FunctionTab paramsTab = new FunctionTab(
                R.drawable.local_8306_ic_params_enable,
                R.drawable.local_8306_ic_params_disable,
                getString(R.string.local_8306_params),
                R.color.local_theme,
                R.color.local_hintColor,
                getFragment(false));
        FunctionTab detectionTab = new FunctionTab(
                R.drawable.local_8306_ic_detection_enable,
                R.drawable.local_8306_ic_detection_disable,
                getString(R.string.local_8306_detection),
                R.color.local_theme,
                R.color.local_hintColor,
                new DetectionFragment());
        tabs.add(realTimeTab);
        tabs.add(paramsTab);
        tabs.add(detectionTab);
        return tabs;
    }

    private RealTimeAndParamsFragment getFragment(boolean isRealTime) {
        // Each call makes a new fragment, and the mode travels in its arguments, which the
        // framework keeps when the fragment is recreated.
        RealTimeAndParamsFragment fragment = new RealTimeAndParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("realTime", isRealTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
    }

    public String getDevice() {
        return mDevice;
    }
}
