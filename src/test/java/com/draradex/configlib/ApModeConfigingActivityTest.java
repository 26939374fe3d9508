package com.draradex.configlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.activity.ApModeConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.socket.DeviceAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ApModeConfigingActivityTest {
    private static final String SN = "2712345678";
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        device.setLoggerSn(SN);
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        ParamInstance.getInstance().setConfigInfo(2, "");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private ActivityController<ApModeConfigingActivity> start(String routerSsid, String routerPwd) {
        ConfigParam param = new ConfigParam();
        param.setLoggerSn(SN);
        param.setRouterSSID(routerSsid);
        param.setRouterPwd(routerPwd);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApModeConfigingActivity.class)
                .putExtra(ApModeConfigingActivity.EXTRA_CONFIG_PARAM, param);
        ActivityController<ApModeConfigingActivity> controller = Robolectric.buildActivity(ApModeConfigingActivity.class, intent).setup();
        controller.get().findViewById(R.id.btnNext).performClick();
        return controller;
    }

    @Test
    public void setsUpTheLoggerOverItsHotspot() throws Exception {
        ConfigTestSupport.wifi("AP_" + SN, "home", 2437);
        ApModeConfigingActivity activity = start("home", "secret,12").get();
        assertTrue(ConfigTestSupport.clickInDialog(activity, R.id.btnDone));
        ConfigTestSupport.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("home", device.getSetting("WSSSID"));
        assertEquals("WPA2PSK,AES,secret\\,12", device.getSetting("WSKEY"));
        assertTrue(device.at("AT+WSLK").startsWith("+ok=home("));
        assertTrue(SharedPrefUtil.getLong(activity, "timeStampWhenLoggerRestart", 0) > 0);
    }

    @Test
    public void fiveGigahertzRouterIsQueriedAndCancelLeavesTheLoggerAlone() throws Exception {
        ConfigTestSupport.wifi("AP_" + SN, "home5", 5180);
        ApModeConfigingActivity activity = start("home5", "secret12").get();
        assertTrue(ConfigTestSupport.clickInDialog(activity, R.id.tvCancel));

        assertTrue(activity.isFinishing());
        assertEquals("", device.getSetting("WSSSID"));
    }
}
