/*
 * STAND-IN, not the real thing: minimal stand-in for RxPermissions (RxJava 1 line, not served): only what the repo
 * calls. request(...) emits whether every permission is granted now; it shows no system prompt (under Robolectric,
 * grant with ShadowApplication.grantPermissions).
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
