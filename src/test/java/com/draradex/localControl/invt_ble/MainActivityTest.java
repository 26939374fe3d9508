/*
 * Robolectric test of the Bluetooth screen. The DeviceStandIn is never started as a server; it
 * only advertises under the name INVT_ plus its logger serial number. Once the activity finds and
 * links it, a single ParamsFragment appears. The test then checks the decoded values and writes
 * item 1 through its dialog. tearDown stops the advertising and drops every BleHelper link,
 * because that singleton outlives the test.
 */
package com.draradex.localControl.invt_ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.view.MainActivity;
import com.draradex.localControl.invt_ble.view.ParamsFragment;
import com.draradex.localmodelibraryble.helper.BleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final DeviceStandIn device = new DeviceStandIn();

    @After
    public void tearDown() {
        device.stopAdvertising();
        BleHelper.getInstance().disconnectAllDevice();
    }

    /**
     * Up to 250 rounds of a 10 ms sleep followed by running the main looper. It returns quietly on
     * timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectsReadsOverAtAndWritesOne() throws Exception {
        // From 0x3000, 2301 is expected as "230.1V" and 1 as "On". The last three words split into
        // bytes 0x18, 0x05, 0x06, 0x0A, 0x1E and 0x00, which is 24, 5, 6, 10, 30 and 0, and show
        // as 2024-05-06 10:30:00.
        device.setRegisters(0x3000, 2301, 30, 1, 0x1805, 0x060A, 0x1E00);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device.advertise("INVT_" + device.getLoggerSn(), "AA:BB:CC:DD:EE:01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("deviceSN", device.getLoggerSn())).setup().get();
        // The fragment is only added after the link is made, so the test waits for it.
        await(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        ParamsFragment fragment = (ParamsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // "--" is the text shown before a value arrives.
        await(() -> !"--".equals(fragment.getItems().get(0).getAllViewValues()));
        assertEquals("230.1V", fragment.getItems().get(0).getAllViewValues());
        assertEquals("On", fragment.getItems().get(2).getAllViewValues());
        assertEquals("2024-05-06 10:30:00", fragment.getItems().get(3).getAllViewValues());

        RecyclerView list = (RecyclerView) fragment.getView();
        // measure(0, 0) is UNSPECIFIED in both directions. The layout then creates the view
        // holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Item 1 maps to register 0x3001. Its dialog takes the value in etValue and confirms with
        // tvConfirm.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText("42");
        dialog.findViewById(R.id.tvConfirm).performClick();
        await(() -> device.getRegister(0x3001) == 42 && !dialog.isShowing());
        assertEquals(42, device.getRegister(0x3001));
    }
}
