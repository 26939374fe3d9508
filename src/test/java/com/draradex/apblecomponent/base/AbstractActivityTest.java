/*
 * Checks under Robolectric that a freshly started AbstractActivity takes its language from the
 * saved preference and becomes the current activity of the shared stack manager, and that the back
 * key finishes it and takes it off the top of that stack.
 */
package com.draradex.apblecomponent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractActivityTest {

    @Test
    public void savedLanguageAppliesAndBackKeyLeavesTheStack() {
        // The language value has to be stored before the activity is built, because the test
        // expects it to apply during setup; the stored value 1 is expected to give "zh".
        SharedPrefUtil.putInt(RuntimeEnvironment.getApplication(), SharedPreKey.LAN, 1);
        AbstractActivity activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();

        assertEquals("zh", AppUtils.getLan(activity));
        assertEquals(activity, ActivityManager.getStackManager().currentActivity());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        assertNotEquals(activity, ActivityManager.getStackManager().currentActivity());
    }
}
