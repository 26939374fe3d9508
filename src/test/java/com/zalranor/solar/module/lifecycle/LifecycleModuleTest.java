/*
 * Checks NativeLifecycleModule from the JS side. Data collection consent starts out withdrawn, and
 * initThirdSDK initialises JPush. refreshLanguage saves the chosen language as a number under
 * SharedPreKey.LAN, sets it as the current language of LanguageHelper and applies it to the
 * application's resource configuration.
 */
package com.zalranor.solar.module.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.MainActivity;
import com.zalranor.solar.help.LanguageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class LifecycleModuleTest {

    @Test
    public void consentStartsPushAndLanguageSwitchIsSavedAndApplied() {
        JsSide js = JsSide.start(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class).setup().get());
        assertFalse(JCollectionAuth.getAuth(RuntimeEnvironment.getApplication())); // withdrawn at start
        // initThirdSDK is the call that initialises the push SDK, so isInited is checked only
        // after it.
        js.call("NativeLifecycleModule", "initThirdSDK");
        assertTrue(JPushInterface.isInited());

        js.call("NativeLifecycleModule", "refreshLanguage", "de");
        // The saved value is the integer code for de; it is read back with a default of 0, so a
        // missing save fails this assertion.
        assertEquals(11, SharedPrefUtil.getInt(RuntimeEnvironment.getApplication(), SharedPreKey.LAN, 0));
        assertEquals("de", LanguageHelper.getCurrentLanguage());
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());

        js.call("NativeLifecycleModule", "refreshLanguage", "xx"); // unknown codes give English
        assertEquals("en", LanguageHelper.getCurrentLanguage());
    }
}
