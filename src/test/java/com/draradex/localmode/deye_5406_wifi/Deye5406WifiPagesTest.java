package com.draradex.localmode.deye_5406_wifi;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.deye_5406_wifi.task.TestService;
import com.draradex.localmode.deye_5406_wifi.view.MainActivity;
import com.draradex.localmode.deye_5406_wifi.view.adapter.ItemListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Deye5406WifiPagesTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        device.setLoggerSn("2712345678");
        TestService.getInstance().setServiceIpAndPort(device.host(), device.tcpPort());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_DEVICE_SN, "2712345678");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Real-time page over the logger frame: scaled, signed and two-register values. */
    @Test
    public void realTimePageShowsDecodedValues() {
        // Registers from 0x56: 2305 shows as 230.5V, one decimal place. 0xFF9C shows as -100W,
        // read as signed 16-bit (65436 - 65536). The pair 0x0001, 0x0000 shows as 6553.6kWh, so
        // 0x0001 is the high word: 65536 × 0.1.
        device.setRegisters(0x56, 2305, 0xFF9C, 0, 0x0001, 0x0000);
        MainActivity activity = open();
        RecyclerView list = LocalModeTestSupport.page(activity, 0).requireView().findViewById(R.id.lvItemList);
        ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3 && adapter.getItemClickable() && !adapter.getData(2).isLoading());
        assertEquals("230.5V", adapter.getData(0).getViewValues().get(0));
        assertEquals("-100W", adapter.getData(1).getViewValues().get(0));
        assertEquals("6553.6kWh", adapter.getData(2).getViewValues().get(0));
    }

    /** Settings page: a single choice is written with Modbus 10 and read back. */
    @Test
    public void singleChoiceIsWrittenAndReadBack() {
        // Register 0x11 is 1, so the choice dialog must open with position 1 checked.
        device.setRegister(0x11, 1);
        MainActivity activity = open();
        RecyclerView list = LocalModeTestSupport.page(activity, 1).requireView().findViewById(R.id.lvItemList);
        ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3 && adapter.getItemClickable() && !adapter.getData(1).isLoading());
        // Measure and layout are needed before the view holder at position 1 exists.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // Clicking position 0 alone starts the write; the await then needs register 0x11 at 0,
        // rows clickable again, and the row read back as Off.
        dialog.getListView().performItemClick(null, 0, 0);
        await(() -> device.getRegister(0x11) == 0 && adapter.getItemClickable()
                && "Off".equals(adapter.getData(1).getViewValues().get(0)));
    }
}
