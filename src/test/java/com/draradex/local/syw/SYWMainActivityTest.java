package com.draradex.local.syw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.c802.R;
import com.draradex.local.syw.view.SYWMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SYWMainActivityTest {
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Up to 250 rounds of a 20 ms sleep followed by running the main looper (about 5 s). It does
     * not fail on timeout.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Passes raw ints as measure specs, so the mode bits are zero (UNSPECIFIED). The layout then
     * gives the list bounds so its view holders are created.
     */
    private static RecyclerView laidOut(RecyclerView view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void readsItemsAndWritesByInputAndSwitch() throws Exception {
        // 2405 is expected as "[240.5]". 0xFFFF and 0xFA24, read together as the signed 32-bit
        // 0xFFFFFA24, give -1500. The 1 at 0x84 shows as "[Backup]".
        device.setRegisters(0x80, 2405, 0xFFFF, 0xFA24, 1);
        // Settings registers: 100 at 0x90 is later overwritten. 0b111 has three bits set and gives
        // three names. 0 at 0x93 is the switch, off.
        device.setRegisters(0x90, 100, 0, 0b111, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SYWMainActivity.class).putExtra("device", device.getLoggerSn());
        SYWMainActivity activity = Robolectric.buildActivity(SYWMainActivity.class, intent).setup().get();
        List<BaseItem> running = activity.getDirectories().get(0).getItems();
        // Item 2 is the last of the running items to load, so waiting on it covers the other two.
        await(() -> !running.get(2).isLoading());
        assertEquals("[240.5]", running.get(0).getValues().toString());
        assertEquals("[-1500]", running.get(1).getValues().toString());
        assertEquals("[Backup]", running.get(2).getValues().toString());

        // Clicking directory 1 loads the settings items into rvItems.
        laidOut(activity.findViewById(R.id.rvDirectories)).findViewHolderForAdapterPosition(1).itemView.performClick();
        List<BaseItem> settings = activity.getDirectories().get(1).getItems();
        await(() -> !settings.get(3).isLoading());
        assertEquals("[Buzzer, Light, Message]", settings.get(2).getValues().toString());

        RecyclerView rvItems = laidOut(activity.findViewById(R.id.rvItems));
        // The values grid has one child per name, three here.
        assertEquals(3, ((android.widget.GridView) rvItems.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gvValues)).getChildCount());
        // Toggling the switch writes 1 to register 0x93.
        rvItems.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.swValue).performClick();
        await(() -> device.getRegister(0x93) == 1 && !settings.get(3).isLoading());
        assertEquals("[1]", settings.get(3).getValues().toString());

        rvItems.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The input dialog is a DialogFragment and is the activity's only fragment.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) dialog.getDialog().findViewById(android.R.id.edit)).setText("12.5");
        dialog.getDialog().findViewById(android.R.id.button1).performClick();
        // 12.5 is written as 125, so the value is stored in tenths.
        await(() -> device.getRegister(0x90) == 125 && !dialog.isAdded());
        assertEquals(125, device.getRegister(0x90));
        assertEquals("[12.5]", settings.get(0).getValues().toString());
    }
}
