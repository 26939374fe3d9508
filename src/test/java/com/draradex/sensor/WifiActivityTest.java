/*
 * Drives WifiActivity against a DeviceStandIn listening on a local TCP port. With fine location
 * granted and the Wi-Fi set to the logger's AP name, tapping Next reads the sensor type, and the
 * screen finishes with it as its result. A reply split in two and a logger that never answers are
 * also covered. Each test starts a fresh device in setUp and stops it in tearDown.
 */
package com.draradex.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.draradex.configlib.ConfigTestSupport;
import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.sensor.view.WifiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class WifiActivityTest {
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        device.setLoggerSn("2712345678");
        device.setSensorType("840b");
        // The static DeviceAddress fields are set before any activity is built, so its connection
        // goes to this device's host and port.
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** On the logger's hotspot, Next reads the sensor type. */
    private static WifiActivity nextOnTheHotspot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The first name holds the same SN that setLoggerSn gave the device.
        ConfigTestSupport.wifi("AP_2712345678", "home", 2437);
        // The extra holds the SN with a space in it; the collectorSn asserted later has no space.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("sn", "27123 45678");
        WifiActivity activity = Robolectric.buildActivity(WifiActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvNext).performClick();
        return activity;
    }

    @Test
    public void readsTheSensorTypeFromTheLoggerOnItsHotspot() throws Exception {
        WifiActivity activity = nextOnTheHotspot();
        ConfigTestSupport.runUntil(activity::isFinishing);

        // Sensor type "840b" comes back upper-cased, and collectorSn is the SN without its space.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("840B", shadowOf(activity).getResultIntent().getStringExtra("sensor"));
        assertEquals("2712345678", shadowOf(activity).getResultIntent().getStringExtra("collectorSn"));
    }

    @Test
    public void aReplyInTwoPartsIsReadWhole() throws Exception {
        // The device sends its reply in two writes, and the asserted result is the whole sensor
        // type.
        device.setReplyInTwoParts(true);
        WifiActivity activity = nextOnTheHotspot();
        ConfigTestSupport.runUntil(activity::isFinishing);

        assertEquals("840B", shadowOf(activity).getResultIntent().getStringExtra("sensor"));
    }

    @Test
    public void aLoggerThatDoesNotAnswerEndsInTheReadFailedMessage() throws Exception {
        // Stopped before the screen is built, so nothing answers; the activity shows the toast and
        // stays open.
        device.stop();
        WifiActivity activity = nextOnTheHotspot();
        // Waits for any toast at all, then checks its text.
        ConfigTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Reading the device type failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
