package com.draradex.localmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.daqin_b50d.entity.Device;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5406_ble.view.MainActivity;
import com.draradex.localmode.deye_5406_ble.view.adapter.ItemListAdapter;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.zalranor.solar.help.LocalModeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalModeEntryTest {

    /** Each local-mode module opens by its sensor code on its own transport. */
    @Test
    public void sensorCodesOpenTheirScreens() {
        // A bare Activity acts as launcher, and its shadow records every started intent in order.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Each getNextStartedActivity call takes the oldest recorded intent, so every goto below
        // is followed by exactly one take.
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "5406", "2712345678");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.draradex.localmode.deye_5406_wifi.view.MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2712345678", intent.getStringExtra("deviceSn"));
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "5411", "2712345678");
        assertEquals(com.draradex.localmode.deye_5411_full.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The same code, 5406, opens a different screen over Bluetooth than over Wi-Fi.
        LocalModeHelper.gotoLocalMode4Ble(launcher, "5406", "2712345678");
        assertEquals(com.draradex.localmode.deye_5406_ble.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        LocalModeHelper.gotoLocalMode4Ble(launcher, "5407", "2712345678");
        assertEquals(com.draradex.localmode.dy_5407_ble.view.MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Both "b50d" and "B50D" lead to the daqin module, which records the transport in
        // Device.getInstance().
        LocalModeHelper.gotoLocalMode4Ble(launcher, "b50d", "2712345678");
        assertEquals(com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Device.getInstance().isBle());
        LocalModeHelper.gotoLocalMode4Wifi(launcher, "B50D", "2712345678");
        // The intent is taken only so that it does not stay queued; the check is on the Device
        // singleton.
        shadowOf(launcher).getNextStartedActivity();
        assertFalse(Device.getInstance().isBle());
        assertEquals("2712345678", Device.getInstance().getDeviceSN());
    }

    /** Over Bluetooth the logger is linked first, by the name it advertises: the 5406 screen reads it at once. */
    @Test
    public void bluetoothScreenOpensLinkedToTheLogger() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Permissions, the LE feature and an enabled adapter are all set so the helper can scan
        // and connect.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(launcher.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceStandIn device = new DeviceStandIn().start(-1, -1);
        device.advertise("AP_2712345678", "02:00:00:00:00:01");
        // Register 0x10 holds 50, expected on page 1 as "50%".
        device.setRegister(0x10, 50);
        try {
            LocalModeHelper.gotoLocalMode4Ble(launcher, "5406", "2712345678");
            // Two seconds of looper time let the helper link the advertised logger before the
            // screen is built.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            RecyclerView list = LocalModeTestSupport.page(screen, 1).requireView().findViewById(R.id.lvItemList);
            ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
            // Page 1 is expected to hold three items, the first loaded.
            LocalModeTestSupport.await(() -> adapter.getItemCount() == 3 && !adapter.getData(0).isLoading());
            assertEquals("50%", adapter.getData(0).getViewValues().get(0));
        } finally {
            BleHelper.getInstance().release();
            device.stop();
        }
    }
}
