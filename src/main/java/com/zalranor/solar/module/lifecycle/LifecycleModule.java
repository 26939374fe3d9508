package com.zalranor.solar.module.lifecycle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.help.LanguageHelper;

/**
 * App-wide steps the JS app takes during its life: starting the third-party SDKs once the user
 * has agreed to the privacy terms, and switching the app language.
 */
public class LifecycleModule extends ReactContextBaseJavaModule {

    public LifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeLifecycleModule";
    }

    /** The user agreed to the privacy terms: crash reporting and push may start now. */
    @ReactMethod
    public void initThirdSDK() {
        MainApplication.initThirdSDK();
    }

    /** Saves and applies the language of this code ("en", "de" …; unknown codes give English). */
    @ReactMethod
    public void refreshLanguage(String code) {
        LanguageHelper.refreshLanguage(code);
    }
}
