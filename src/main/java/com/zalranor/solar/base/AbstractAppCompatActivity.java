package com.zalranor.solar.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

/**
 * Base of the app's plain AppCompat screens (those outside basecomponent's AbstractActivity):
 * they too show the saved app language.
 */
public class AbstractAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, SharedPrefUtil.getInt(newBase, SharedPreKey.LAN, 0)));
    }
}
