/*
 * Hands React Native the CommonModule native module: each createNativeModules call builds a new
 * instance for the given React context, and the package adds no view managers.
 */
package com.zalranor.solar.module.common;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers CommonModule with React Native; it has no views.
 */
public class CommonPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList is immutable, so adding a second module here means building a different
        // list.
        return Collections.<NativeModule>singletonList(new CommonModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
