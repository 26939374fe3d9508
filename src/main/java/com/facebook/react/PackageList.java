package com.facebook.react;

import android.app.Application;

import com.draradex.reactnative.flowdiagram.FlowDiagramPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What React Native's autolinking generates: React Native's own package plus one package per
 * linked native library. The list is mutable; MainApplication adds the app's own packages to it.
 */
public class PackageList {
    private final Application application;
    private final ReactNativeHost reactNativeHost;
    private final MainPackageConfig mConfig;

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost, null);
    }

    public PackageList(Application application) {
        this(application, null);
    }

    public PackageList(ReactNativeHost reactNativeHost, MainPackageConfig config) {
        this.reactNativeHost = reactNativeHost;
        this.application = null;
        this.mConfig = config;
    }

    public PackageList(Application application, MainPackageConfig config) {
        this.reactNativeHost = null;
        this.application = application;
        this.mConfig = config;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(mConfig),
                new FlowDiagramPackage()
        ));
    }
}
