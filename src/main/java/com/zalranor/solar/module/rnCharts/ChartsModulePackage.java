/*
 * Exposes the native bar chart to React Native as a view only: no native modules, and one
 * RNBarChartManager built with the React context.
 */
package com.zalranor.solar.module.rnCharts;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the chart views with React Native: RNBarChart.
 */
public class ChartsModulePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // No native modules: this package contributes only the view manager below.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // singletonList is immutable; registering another chart view means building a larger list
        // here.
        return Collections.singletonList(new RNBarChartManager(reactContext));
    }
}
