package com.draradex.configlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.activity.ApModeConfigingActivity;
import com.draradex.configlib.activity.SmartBleLinkConfigActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SmartBleLinkConfigActivityTest {
    private static final String SN = "2712345678";
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(-1, -1);
        device.setLoggerSn(SN);
        device.advertise("AP_" + SN, "AA:BB:CC:DD:EE:01");
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        ParamInstance.getInstance().setConfigInfo(2, "");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        device.stopAdvertising();
        device.stop();
    }

    @Test
    public void setsUpTheLoggerOverBluetooth() throws Exception {
        ConfigTestSupport.wifi("home", "home", 2437);
        ConfigParam param = new ConfigParam();
        param.setLoggerSn(SN);
        param.setRouterSSID("home");
        param.setRouterPwd("secret12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartBleLinkConfigActivity.class)
                .putExtra(ApModeConfigingActivity.EXTRA_CONFIG_PARAM, param);
        SmartBleLinkConfigActivity activity = Robolectric.buildActivity(SmartBleLinkConfigActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnNext).performClick();
        ConfigTestSupport.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("home", device.getSetting("WSSSID"));
        assertEquals("WPA2PSK,AES,secret12", device.getSetting("WSKEY"));
        assertTrue(device.at("AT+WSLK").startsWith("+ok=home("));
    }
}
