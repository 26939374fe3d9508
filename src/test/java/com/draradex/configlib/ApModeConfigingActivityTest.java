package com.draradex.configlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.socket.DeviceAddress;
import com.zalranor.solar.help.BaseUrlHelper;
import com.zalranor.solar.loggerconfig.ConfigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.device.DeviceStandIn;

/** The AP-mode set-up as the app opens it (its ARouter route), against the device and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ApModeConfigingActivityTest {
    private static final String SN = "2712345678";
    private DeviceStandIn device;
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(-1, 0);
        device.setLoggerSn(SN);
        // The socket code reads these static fields, so they are set before any activity is
        // opened.
        DeviceAddress.host = device.host();
        DeviceAddress.udpPort = device.udpPort();
        DeviceAddress.udpLocalPort = 0;
        cloud = CloudServer.start();
        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl());
        ParamInstance.getInstance().setConfigInfo(2, "");
    }

    @After
    public void tearDown() {
        device.stop();
        cloud.stop();
    }

    /** Opens the route the way the app's navigation module does (config mode 1 = AP). */
    private ConfigActivity open(String routerPwd) {
        ConfigParam param = new ConfigParam();
        param.setLoggerSn(SN);
        param.setConfigMode(1);
        ParamInstance.getInstance().setConfigParam(param);
        // Under Robolectric, startActivity only records the intent, and getNextStartedActivity
        // hands it back. The activity is therefore built with exactly the extras ARouter put on
        // it.
        ARouter.getInstance().build("/com/draradex/rrgf/activity/ConfigActivity", "main").navigation(RuntimeEnvironment.getApplication());
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.etPwd)).setText(routerPwd);
        activity.findViewById(R.id.btnNext).performClick();
        return activity;
    }

    @Test
    public void setsUpTheLoggerAndTheServerSeesIt() throws Exception {
        ConfigTestSupport.wifi("home", "home", 2437);
        // The password holds a comma, and WSKEY comes back as secret\,12 after WPA2PSK and AES. A
        // comma inside the key is therefore escaped with a backslash, since the fields themselves
        // are comma-separated.
        ConfigActivity activity = open("secret,12");
        assertTrue(ConfigTestSupport.clickInDialog(activity, R.id.btnDone));      // security tip
        // The connected SSID is switched to the logger's AP_ hotspot between the two dialogs, so
        // the flow sees the phone on that hotspot before the join-steps dialog is clicked.
        ConfigTestSupport.wifi("AP_" + SN, "home", 2437);                          // the user joins the hotspot
        assertTrue(ConfigTestSupport.clickInDialog(activity, R.id.btnDone));      // join steps
        // Polls for about 25 s at most, so a stalled exchange fails on the assertions below
        // instead of hanging.
        ConfigTestSupport.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("home", device.getSetting("WSSSID"));
        assertEquals("WPA2PSK,AES,secret\\,12", device.getSetting("WSKEY"));
        assertTrue(device.at("AT+WSLK").startsWith("+ok=home("));
        assertTrue(cloud.requests().toString().contains("/deviceConfig-s/mix/last-frame"));
    }

    @Test
    public void aFiveGigahertzRouterIsQueriedAndCancelLeavesTheLoggerAlone() throws Exception {
        ConfigTestSupport.wifi("home5", "home5", 5180);
        ConfigActivity activity = open("secret12");
        // At 5180 MHz the scanned router is in the 5 GHz band. Cancel in the first dialog ends the
        // activity, and WSSSID stays empty because nothing was written to the logger.
        assertTrue(ConfigTestSupport.clickInDialog(activity, R.id.tvCancel));

        assertTrue(activity.isFinishing());
        assertEquals("", device.getSetting("WSSSID"));
    }
}
