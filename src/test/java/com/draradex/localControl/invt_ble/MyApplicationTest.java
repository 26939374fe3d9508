/*
 * Checks that MyApplication stores a default language code at startup and that
 * setApplicationLanguage changes the locale in the app's resource configuration.
 */
package com.draradex.localControl.invt_ble;

import static org.junit.Assert.assertEquals;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.localControl.invt_ble.view.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    @Test
    public void storesTheSystemLanguageAndAppliesTheChosenOne() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Under the test's default locale, the stored default language is expected to be 2.
        assertEquals(2, SharedPrefUtil.getInt(app, SharedPreKey.LAN_DEFAULT, 0));
        // Code 1 applies SIMPLIFIED_CHINESE and code 2 applies ENGLISH.
        app.setApplicationLanguage(1);
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        app.setApplicationLanguage(2);
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
    }
}
