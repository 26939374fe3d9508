/*
 * Hands React Native the push native module: each createNativeModules call builds a fresh
 * JPushModule for the given React context, and the package adds no view managers.
 */
package com.zalranor.solar.jpush.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers JPushModule with React Native; it has no views.
 */
public class JPushPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList is immutable, so registering a second module here means building a
        // different list.
        return Collections.<NativeModule>singletonList(new JPushModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
