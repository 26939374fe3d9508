package com.draradex.localmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.draradex.localmode.daqin_b50d.entity.Device;
import com.zalranor.solar.help.LocalModeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalModeEntryTest {

    /** Each local-mode module opens by its sensor code on its own transport. */
    @Test
    public void sensorCodesOpenTheirScreens() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "5406", "2712345678");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.draradex.localmode.deye_5406_wifi.view.MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2712345678", intent.getStringExtra("deviceSn"));
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "5411", "2712345678");
        assertEquals(com.draradex.localmode.deye_5411_full.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        LocalModeHelper.gotoLocalMode4Ble(launcher, "5406", "2712345678");
        assertEquals(com.draradex.localmode.deye_5406_ble.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        LocalModeHelper.gotoLocalMode4Ble(launcher, "5407", "2712345678");
        assertEquals(com.draradex.localmode.dy_5407_ble.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        LocalModeHelper.gotoLocalMode4Ble(launcher, "b50d", "2712345678");
        assertEquals(com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Device.getInstance().isBle());
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "B50D", "2712345678");
        shadowOf(launcher).getNextStartedActivity();
        assertFalse(Device.getInstance().isBle());
        assertEquals("2712345678", Device.getInstance().getDeviceSN());
    }
}
