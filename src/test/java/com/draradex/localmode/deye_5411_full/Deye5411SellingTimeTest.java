/*
 * A Robolectric test runs the one-register selling-mode time item on the deye_5411_full settings
 * page against a DeviceStandIn reached over TCP through TestService. The value goes from a decimal
 * HHmm register to an HH:mm row, through a TimePicker dialog, and back to the register.
 */
package com.draradex.localmode.deye_5411_full;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.deye_5411_full.bean.item.SellingModeTimeItem;
import com.draradex.localmode.deye_5411_full.task.TestService;
import com.draradex.localmode.deye_5411_full.view.MainActivity;
import com.draradex.localmode.deye_5411_full.view.adapter.ItemListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Deye5411SellingTimeTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        TestService.getInstance().setServiceIpAndPort(device.host(), device.tcpPort());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The one-register time item shows HH:mm and the picker writes HHmm back. */
    @Test
    public void sellingTimeIsPickedAsHoursAndMinutes() {
        // 2200 is expected to show as 22:00: the hundreds give the hour and the remainder gives
        // the minutes.
        device.setRegister(0x17, 2200);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = LocalModeTestSupport.page(activity, 1).requireView().findViewById(R.id.lvItemList);
        ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
        // Position 3 is the fourth row, so the list must hold four items and that row must have
        // finished loading before it is checked against SellingModeTimeItem.
        await(() -> adapter.getItemCount() == 4 && adapter.getItemClickable() && !adapter.getData(3).isLoading());
        assertTrue(SellingModeTimeItem.isSellingModeTime(adapter.getData(3)));
        assertEquals("22:00", adapter.getData(3).getViewValues().get(0));

        // Measure and layout are needed before the view holder at position 3 exists.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TimePicker picker = LocalModeTestSupport.find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(6);
        picker.setMinute(30);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 06:30 is written back as 6 × 100 + 30 = 630, and the re-read row shows the leading zero
        // again.
        await(() -> device.getRegister(0x17) == 630 && adapter.getItemClickable()
                && "06:30".equals(adapter.getData(3).getViewValues().get(0)));
    }
}
