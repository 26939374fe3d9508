package com.draradex.basecomponent.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: keeps the activity and the application context at hand for
 * subclasses and turns the back key into onBackKey(), which subclasses override.
 */
public class AbstractActivity extends AppCompatActivity {

    /** This activity, for code that needs an Activity reference. */
    protected Activity mPActivity;
    /** The application context. */
    protected Application mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPActivity = this;
        mAppContext = (Application) getApplicationContext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back key was pressed: by default the screen closes.
     */
    public void onBackKey() {
        finish();
    }
}
