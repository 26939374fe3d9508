/*
 * Base activity that wraps its context in the saved language, adds each instance to the shared
 * activity stack on create and removes it on destroy or on the back key. It forwards every touch
 * to an optional listener before normal dispatch. applyOverrideConfiguration keeps the language
 * set in attachBaseContext while letting uiMode through.
 */
package com.zalranor.solar.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.util.AppUtil;

public class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {
    /**
     * Optional; while null, touches are dispatched without notification.
     */
    private OnActivityTouchDownListener mActivityTouchDownListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAppContext = (Application)getApplicationContext();
        // Pairs with removeActivity in onDestroy and onBackKey.
        ActivityManager.getStackManager().pushActivity(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getStackManager().removeActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Reads the saved LAN value, 0 when unset, from newBase, since this runs before onCreate.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,SharedPrefUtil.getInt(newBase, SharedPreKey.LAN,0)));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keep the incoming uiMode, take everything else from the base configuration
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Copying the base configuration means the locale applied in attachBaseContext wins
            // over any locale carried in the override.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackKey() {
        ActivityManager.getStackManager().removeActivity(this);
        // Removal happens before finishing, so the stack no longer lists this activity while it
        // finishes.
        AppUtil.finish_(this);
    }

    /**
     * Notifies the touch listener before dispatching the event.
     * @param ev indicate the touch event type
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called for every event type, not only ACTION_DOWN, and the listener cannot consume the
        // event.
        if(mActivityTouchDownListener != null) {
            mActivityTouchDownListener.OnActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Clears the saved-state flag before the default back handling runs.
        onStateNotSaved();
        super.onBackPressed();
    }

    public static interface OnActivityTouchDownListener {
        public void OnActivityTouch(MotionEvent ev);
    }

    public void setOnActivityTouchDownListener(OnActivityTouchDownListener listener) {
        mActivityTouchDownListener = listener;
    }
}
