package com.draradex.configlib.activity;

import com.draradex.basecomponent.activity.AbstractActivity;

import rx.Observable;

/**
 * Minimal copy so the app's SmartBleLinkConfigFinalActivity compiles (owner: configlib part; its
 * version, the BLE smart-link setup screen, replaces this).
 */
public class SmartBleLinkConfigActivity extends AbstractActivity {

    /** The server time the setup is measured against; the app asks its server. */
    public Observable<String> observableDeviceLastFrameDate() {
        return Observable.empty();
    }

    /** The server check that the logger reports after setup; the app asks its server. */
    public Observable<Boolean> onVerifyByNetObservable() {
        return Observable.empty();
    }
}
