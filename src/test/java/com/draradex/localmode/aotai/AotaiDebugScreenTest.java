package com.draradex.localmode.aotai;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.aotai.view.MainActivity;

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
public class AotaiDebugScreenTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = LocalModeTestSupport.startConnectedDevice();
    }

    @After
    public void tearDown() {
        LocalModeTestSupport.stop(device);
    }

    /** One register is written with Modbus 06 over Bluetooth and read back into the log. */
    @Test
    public void writesOneRegisterWithFunction06() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The root's children are three edit fields, a row of buttons and, at index 4, a view
        // holding the log. After the write, register 0x20 is expected to hold 0x0105.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("0020");
        ((EditText) root.getChildAt(1)).setText("0020");
        ((EditText) root.getChildAt(2)).setText("0105");
        LinearLayout buttons = (LinearLayout) root.getChildAt(3);
        TextView log = LocalModeTestSupport.find(root.getChildAt(4), TextView.class);
        ((Button) buttons.getChildAt(1)).performClick();
        // The second button writes, and "ok" in the log marks success.
        await(() -> log.getText().toString().contains("ok"));
        assertEquals(0x0105, device.getRegister(0x20));
        ((Button) buttons.getChildAt(0)).performClick();
        // The first button reads the register back, and the log shows its value as ": 0105".
        await(() -> log.getText().toString().contains(": 0105"));
    }
}
