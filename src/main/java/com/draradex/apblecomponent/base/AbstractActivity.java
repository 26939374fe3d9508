/*
 * Base activity that keeps each instance on a shared activity stack from onCreate until the back
 * key or onDestroy, wraps the base context with the in-app language saved in shared preferences,
 * and passes every dispatched touch event to an optional listener. Android calls attachBaseContext
 * before onCreate, so the chosen language is in place before the superclass sets anything up.
 */
package com.draradex.apblecomponent.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.draradex.apblecomponent.utils.ActivityManager;
import com.draradex.apblecomponent.utils.AppUtil;
import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

public class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {
    protected static final String TAG = "AndroidBLE_AP";
    private OnActivityTouchDownListener mActivityTouchDownListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAppContext = (Application) this.getApplicationContext();
        // Pairs with removeActivity in onBackKey and onDestroy.
        ActivityManager.getStackManager().pushActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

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

    /**
     * 使应用内设置的语言生效
     *
     * @param context context
     */
    @Override
    protected void attachBaseContext(Context context) {
        // With no saved choice the language follows the system setting.
        int lanType = SharedPrefUtil.getInt(context, SharedPreKey.LAN, LanguageUtil.LAN_FOLLOW_SYSTEM);
        super.attachBaseContext(LanguageUtil.attachBaseContext(context, lanType));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode is kept from the requested override; every other field is overwritten with
        // the base context's configuration, which comes from the context wrapped in
        // attachBaseContext.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackKey() {
        // Pops the stack here as well as in onDestroy, so removeActivity runs twice for an
        // activity closed with the back key.
        ActivityManager.getStackManager().removeActivity(this);
        AppUtil.finish_(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes: it cannot consume the event, which always continues to the
        // superclass.
        if (mActivityTouchDownListener != null) {
            mActivityTouchDownListener.OnActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Clears the saved-state flag first so back handling is not refused after
        // onSaveInstanceState has run.
        onStateNotSaved();
        super.onBackPressed();
    }

    public void setOnActivityTouchDownListener(OnActivityTouchDownListener activityTouchDownListener) {
        this.mActivityTouchDownListener = activityTouchDownListener;
    }

    /**
     * Receives every event passed through dispatchTouchEvent, whatever its action.
     */
    public interface OnActivityTouchDownListener {
        void OnActivityTouch(MotionEvent event);
    }

}
