/*
 * Calls NativeNavigationModule through the JS bridge on a fresh MainActivity and checks which
 * activity each call starts, using Robolectric's record of started intents. gotoLoggerConfig picks
 * the setup screen by mode and stores the logger serial in ParamInstance. gotoLocalMode picks a
 * local-mode screen by sensor name and stores the serial and communication type in DeviceManager.
 * It shows a toast for an unknown sensor, and when no sensor is given it first asks WifiActivity
 * for one. startNavigate and getNavigationApps only use map apps that are installed.
 */
package com.zalranor.solar.module.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.draradex.configlib.help.ParamInstance;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.DeviceManager;
import com.zalranor.solar.Await;
import com.zalranor.solar.MainActivity;
import com.zalranor.solar.loggerconfig.ConfigActivity;
import com.zalranor.solar.loggerconfig.SmartBleLinkConfigFinalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class NavigationModuleTest {
    private JsSide js;

    @Before
    public void setUp() {
        js = JsSide.start(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void gotoLoggerConfigOpensTheSetupScreenOfTheMode() {
        JsSide.Result result = js.call("NativeNavigationModule", "gotoLoggerConfig", "LOG123", 1);
        // gotoLoggerConfig settles asynchronously, so the test waits before reading the started
        // intent.
        Await.until(() -> result.settled);
        assertEquals(ConfigActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("LOG123", ParamInstance.getInstance().getConfigParam().getLoggerSn());

        // Mode 2 leads to the BLE setup screen instead of ConfigActivity.
        JsSide.Result ble = js.call("NativeNavigationModule", "gotoLoggerConfig", "LOG124", 2);
        Await.until(() -> ble.settled);
        assertEquals(SmartBleLinkConfigFinalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gotoLocalModeOpensTheScreenOfTheSensorOrSaysItIsNotSupported() {
        // The lower-case 840b here and the 840B returned in a later test open the same screen, and
        // mode 1 gives Wifi communication.
        js.call("NativeNavigationModule", "gotoLocalMode", "840b", "INV1", 1);
        assertEquals(com.draradex.regerakit.megarevo840b.view.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("INV1", DeviceManager.INSTANCE.getDeviceSN());
        assertEquals(CommunicationType.Wifi, DeviceManager.INSTANCE.getCommunicationType());

        js.call("NativeNavigationModule", "gotoLocalMode", "ZZ99", "INV2", 2);
        assertNull(nextStarted());
        assertEquals("Local mode is not supported for this device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gotoLocalModeWithoutSensorReadsItFromTheLoggerFirst() {
        js.call("NativeNavigationModule", "gotoLocalMode", "", "INV3", 1);
        Intent read = nextStarted();
        assertEquals(com.draradex.sensor.view.WifiActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("INV3", read.getStringExtra("sn"));
        android.app.Activity main = js.context.getCurrentActivity();
        // The sensor read was started for a result. Its request code is fed back so that the
        // module's result handler resumes gotoLocalMode with the returned sensor.
        int requestCode = shadowOf(main).getNextStartedActivityForResult().requestCode;
        js.context.onActivityResult(main, requestCode, android.app.Activity.RESULT_OK, new Intent().putExtra("sensor", "840B"));
        assertEquals(com.draradex.regerakit.megarevo840b.view.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("INV3", DeviceManager.INSTANCE.getDeviceSN());
    }

    @Test
    public void startNavigateOpensAnInstalledMapAppOnly() {
        String route = "{\"type\":3,\"endLat\":31.2,\"endLon\":121.5,\"endAddr\":\"Plant\"}";
        // No map app is installed yet, so startNavigate returns false.
        assertEquals(false, js.call("NativeNavigationModule", "startNavigate", route).value);

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        // Each installed map app is listed with zeroed coordinates, its display name and the type
        // that the route JSON uses.
        assertEquals("[{\"startLat\":0.0,\"startLon\":0.0,\"endLat\":0.0,\"endLon\":0.0,\"name\":\"Google Maps\",\"type\":3}]",
                js.call("NativeNavigationModule", "getNavigationApps").value);
        assertEquals(true, js.call("NativeNavigationModule", "startNavigate", route).value);
        // Type 3 builds a navigation URI to the end coordinates with mode d.
        assertEquals("google.navigation:q=31.2,121.5&mode=d", nextStarted().getData().toString());
    }

    /**
     * Takes the next started activity intent from the application's queue, or null when none is
     * left; each call consumes one intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
