/*
 * Hands React Native the Wi-Fi log native module: each createNativeModules call builds a fresh
 * WifiLogModule, with its own database helper, for the given React context, and the package adds
 * no views.
 */
package com.zalranor.solar.module.wifilog;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers WifiLogModule with React Native; it has no views.
 */
public class WifiLogPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList is immutable, so registering a second module here means building a
        // different list.
        return Collections.<NativeModule>singletonList(new WifiLogModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
