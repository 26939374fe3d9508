package com.draradex.configlib.activity;

import com.draradex.basecomponent.activity.AbstractActivity;

import rx.Observable;

/**
 * Minimal copy so the app's ConfigActivity compiles (owner: configlib part; its version, the
 * AP-mode setup screen, replaces this).
 */
public class ApModeConfigingActivity extends AbstractActivity {

    /** The server check that the logger reports after setup; the app asks its server. */
    public Observable<Boolean> onVerifyByNetObservable() {
        return Observable.empty();
    }
}
