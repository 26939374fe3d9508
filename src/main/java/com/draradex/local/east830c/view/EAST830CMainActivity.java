/*
 * Device screen that reads the device name from its launch intent, shows it under a fixed parent
 * title, and supplies three function tabs. The real-time and parameter tabs share one fragment
 * class, distinguished only by a boolean argument under the key "realTime"; the third tab hosts a
 * detection fragment. Tabs are returned in display order. initWidget reads mDevice, so it relies
 * on getIntentData having run first.
 */
package com.draradex.local.east830c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.bean.FunctionTab;
import com.draradex.local.east830c.base.view.LocalMainActivity;

import java.util.ArrayList;
import java.util.List;

public final class EAST830CMainActivity extends LocalMainActivity {
    private String mDevice;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, so the child title is then set
        // from null.
        mDevice = getIntent().getStringExtra("device");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TextView tvParentTitle = findViewById(R.id.tvParentTitle);
        tvParentTitle.setText(R.string.local_logger);

        TextView tvChildTitle = findViewById(R.id.tvChildTitle);
        tvChildTitle.setText(mDevice);
    }

    @Override
    protected List<FunctionTab> getFunctionTabs() {
        // A fresh list and new fragment instances are built on each call.
        List<FunctionTab> tabs = new ArrayList<>();
        FunctionTab functionTabRealTime = new FunctionTab(R.drawable.local_830c_ic_realtime_enable,
                R.drawable.local_830c_ic_realtime_disable,
                getString(R.string.local_830c_realtime),
                R.color.local_theme,
                R.color.local_hintColor,
                getFragment(true));
        tabs.add(functionTabRealTime);
        FunctionTab functionTabParams = new FunctionTab(R.drawable.local_830c_ic_params_enable,
                R.drawable.local_830c_ic_params_disable,
                getString(R.string.local_830c_params),
                R.color.local_theme,
                R.color.local_hintColor,
                getFragment(false));
        tabs.add(functionTabParams);
        FunctionTab functionTabDetection = new FunctionTab(R.drawable.local_830c_ic_detection_enable,
                R.drawable.local_830c_ic_detection_disable,
                getString(R.string.local_830c_detection),
                R.color.local_theme,
                R.color.local_hintColor,
                new DetectionFragment());
        tabs.add(functionTabDetection);

        return tabs;
    }

    /**
     * Builds one fragment per call; true selects real-time mode, false parameter mode, read back
     * by the fragment from its arguments.
     */
    private RealTimeAndParamsFragment getFragment(boolean isRealTime) {
        RealTimeAndParamsFragment fragment = new RealTimeAndParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("realTime", isRealTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only delegates to the base class; kept as an override point.
        super.onItemClick(view, position);
    }

    /**
     * Device name from the intent, or null if it was not supplied.
     */
    public String getDevice() {
        return mDevice;
    }
}
