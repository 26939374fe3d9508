package com.draradex.localmode.deye_5406_ble;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localmode.deye_5406_ble.view.MainActivity;
import com.draradex.localmode.deye_5406_ble.view.adapter.ItemListAdapter;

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
public class Deye5406BleParamsTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = LocalModeTestSupport.startConnectedDevice();
    }

    @After
    public void tearDown() {
        LocalModeTestSupport.stop(device);
    }

    /** Settings page over Bluetooth: rows read, input dialog, AT write, list read again. */
    @Test
    public void settingsPageReadsEditsWritesAndReadsAgain() {
        // Fills consecutive registers from 0x10, so 0x10 holds 50 and 0x11 holds 1. The asserted
        // date matches the last three words read byte by byte: 0x18 0x0C as 24 and 12, 0x1F 0x17
        // as 31 and 23, and 0x3B 0x3B as 59 and 59.
        device.setRegisters(0x10, 50, 1, 0, 0, 0x180C, 0x1F17, 0x3B3B);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = LocalModeTestSupport.page(activity, 1).requireView().findViewById(R.id.lvItemList);
        ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
        // The reads are asynchronous, so the asserts wait until all three rows exist, the last row
        // has finished loading and the rows accept clicks.
        await(() -> adapter.getItemCount() == 3 && !adapter.getData(2).isLoading() && adapter.getItemClickable());
        assertEquals("50%", adapter.getData(0).getViewValues().get(0));
        assertEquals("On", adapter.getData(1).getViewValues().get(0));
        assertEquals("2024-12-31 23:59:59", adapter.getData(2).getViewValues().get(0));

        // A RecyclerView binds view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        LocalModeTestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText("75");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // This passes only once 75 has reached register 0x10 and row 0 has finished loading again
        // and shows 75%.
        await(() -> device.getRegister(0x10) == 75 && !adapter.getData(0).isLoading()
                && "75%".equals(adapter.getData(0).getViewValues().get(0)));
    }

    /** A bare "+ok=" (no Modbus part) is not a valid reply. */
    @Test
    public void emptyOkReplyIsRejected() {
        assertFalse(ReplyOfReadCommand.isValidReplyCommand("+ok="));
        assertFalse(ReplyOfWriteCommand.isValidReplyCommand("+ok="));
    }
}
