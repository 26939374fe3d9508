/*
 * Checks that a minimal subclass of AbstractActivity applies the language stored in shared
 * preferences under SharedPreKey.LAN when it is created. It also checks that the activity becomes
 * the current activity of the global stack manager, and that the back key finishes it and leaves
 * that stack empty.
 */
package com.zalranor.solar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {
    /**
     * An empty subclass lets Robolectric build the abstract base class as a real activity.
     */
    public static class Screen extends AbstractActivity {
    }

    @Test
    public void aScreenShowsTheSavedLanguageAndLeavesTheStackOnBack() {
        SharedPrefUtil.putInt(RuntimeEnvironment.getApplication(), SharedPreKey.LAN, 7); // French
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(screen, ActivityManager.getStackManager().currentActivity());

        screen.onBackKey();
        assertTrue(screen.isFinishing());
        assertNull(ActivityManager.getStackManager().currentActivity());
    }
}
