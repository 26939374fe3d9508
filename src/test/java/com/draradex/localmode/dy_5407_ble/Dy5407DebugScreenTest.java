/*
 * A Robolectric test drives the dy_5407_ble debug screen purely by position in its view tree. It
 * writes a register range to a DeviceStandIn set up by LocalModeTestSupport and reads the range
 * back into the on-screen log. The first three children of the root layout take the start address,
 * the end address and the data words. The fourth is a button row and the fifth holds the log, so
 * reordering that layout breaks the test.
 */
package com.draradex.localmode.dy_5407_ble;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.dy_5407_ble.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Dy5407DebugScreenTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = LocalModeTestSupport.startConnectedDevice();
    }

    @After
    public void tearDown() {
        LocalModeTestSupport.stop(device);
    }

    /** The debug screen writes a range over Bluetooth (Modbus 10) and reads it back into its log. */
    @Test
    public void writesAndReadsARange() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content view is the screen's root LinearLayout.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("0020");
        ((EditText) root.getChildAt(1)).setText("0021");
        ((EditText) root.getChildAt(2)).setText("00070009");
        LinearLayout buttons = (LinearLayout) root.getChildAt(3);
        TextView log = LocalModeTestSupport.find(root.getChildAt(4), TextView.class);
        ((Button) buttons.getChildAt(1)).performClick();
        await(() -> log.getText().toString().contains("ok"));
        assertEquals(9, device.getRegister(0x21));
        ((Button) buttons.getChildAt(0)).performClick();
        await(() -> log.getText().toString().contains("0007 0009"));
    }
}
