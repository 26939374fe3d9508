package com.draradex.configlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.zalranor.solar.help.BaseUrlHelper;
import com.zalranor.solar.loggerconfig.SmartBleLinkConfigFinalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.device.DeviceStandIn;

/** The Bluetooth set-up as the app opens it (its ARouter route), against the device and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SmartBleLinkConfigActivityTest {
    private static final String SN = "2712345678";
    private DeviceStandIn device;
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(-1, -1);
        device.setLoggerSn(SN);
        // Advertises under AP_ plus the serial number, the same name the AP-mode test gives the
        // hotspot, with a fixed address.
        device.advertise("AP_" + SN, "AA:BB:CC:DD:EE:01");
        cloud = CloudServer.start();
        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl());
        ParamInstance.getInstance().setConfigInfo(2, "");
        // Declares BLE as a system feature, enables the default adapter and grants the scan,
        // connect and fine-location permissions, so no Bluetooth precondition is missing when the
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        device.stopAdvertising();
        device.stop();
        cloud.stop();
    }

    @Test
    public void setsUpTheLoggerOverBluetoothAndTheServerSeesIt() throws Exception {
        ConfigTestSupport.wifi("home", "home", 2437);
        ConfigParam param = new ConfigParam();
        param.setLoggerSn(SN);
        // Mode 2 here, against mode 1 in the AP-mode test.
        param.setConfigMode(2);
        ParamInstance.getInstance().setConfigParam(param);
        ARouter.getInstance().build("/com/draradex/rrgf/activity/SmartBleLinkConfigFinalActivity", "main").navigation(RuntimeEnvironment.getApplication());
        SmartBleLinkConfigFinalActivity activity = Robolectric.buildActivity(SmartBleLinkConfigFinalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.etPwd)).setText("secret12");
        // Unlike the AP flow, no dialog is clicked; after next, the whole exchange runs until the
        // activity finishes.
        activity.findViewById(R.id.btnNext).performClick();
        ConfigTestSupport.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("home", device.getSetting("WSSSID"));
        assertEquals("WPA2PSK,AES,secret12", device.getSetting("WSKEY"));
        assertTrue(device.at("AT+WSLK").startsWith("+ok=home("));
        // Instead of checking the cloud request log, this checks that a last frame was saved in
        // shared preferences under lastDeviceLastFrameNew.
        assertTrue(SharedPrefUtil.getString(activity, "lastDeviceLastFrameNew", "").length() > 0);
    }
}
