package com.zalranor.solar.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * The React Native host of the new architecture (TurboModules/Fabric). The app keeps
 * ReactFeatureFlags.useTurboModules off, so MainApplication builds it but serves its old-architecture
 * host; this one only carries the same settings.
 */
public class MainApplicationReactNativeHost extends ReactNativeHost {

    public MainApplicationReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return new PackageList(this).getPackages();
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }
}
