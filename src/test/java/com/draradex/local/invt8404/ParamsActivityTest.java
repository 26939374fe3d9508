package com.draradex.local.invt8404;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.draradex.local.invt8404.view.ParamsActivity;
import com.draradex.solar.baselib.communication.WiFiTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ParamsActivityTest {

    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        // In this module WiFiTask carries the device address, not DeviceAddress.
        WiFiTask.INSTANCE.setHost(device.host());
        WiFiTask.INSTANCE.setPort(device.tcpPort());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void readsItemsAndWritesOneWithFunction10() throws Exception {
        // From register 100: 2305 shows as 230.5 and 80 is item 1. 0b101 sets bits 0 and 2, shown
        // as Grid and Fan. 24,5,6,7,8,9 read as 2024-05-06 07:08:09.
        device.setRegisters(100, 2305, 80, 1, 0b101, 24, 5, 6, 7, 8, 9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParamsActivity.class)
                .putExtra("deviceSN", device.getLoggerSn());
        ParamsActivity activity = Robolectric.buildActivity(ParamsActivity.class, intent).setup().get();
        await(() -> activity.getItems().get(0).getValueInfo().getViewValues() != null);
        assertEquals("[230.5]", activity.getItems().get(0).getValueInfo().getViewValues().toString());
        assertEquals("[Grid, Fan]", activity.getItems().get(3).getValueInfo().getViewValues().toString());
        assertEquals("[2024-05-06 07:08:09]", activity.getItems().get(4).getValueInfo().getViewValues().toString());

        ListView listView = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The list is the first child of the content view; position 1 is the item held in register
        // 101.
        listView.performItemClick(listView, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view is the EditText itself.
        EditText editText = (EditText) shadowOf(dialog).getView();
        editText.setText("55");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the register to hold the new value and for the dialog to close.
        await(() -> device.getRegister(101) == 55 && !dialog.isShowing());
        assertEquals(55, device.getRegister(101));
        await(() -> "[55]".equals(String.valueOf(activity.getItems().get(1).getValueInfo().getViewValues())));
        assertEquals("[55]", activity.getItems().get(1).getValueInfo().getViewValues().toString());

        // The time item writes all six of its registers.
        listView.performItemClick(listView, 4, 4);
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A register leaving 24 marks the write. Calendar months start at zero, hence the +1, and
        // the year is stored less 2000.
        await(() -> device.getRegister(104) != 24 && !time.isShowing());
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(now.get(java.util.Calendar.YEAR) - 2000, device.getRegister(104));
        assertEquals(now.get(java.util.Calendar.MONTH) + 1, device.getRegister(105));

        // A lone minus sign is out of range: the hint shows, the dialog stays and nothing is written.
        listView.performItemClick(listView, 1, 1);
        AlertDialog minus = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(minus).getView()).setText("-");
        minus.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(true, minus.isShowing());
        // Dismissed by hand, since a refused value leaves the dialog open.
        minus.dismiss();

        // A failed write closes its dialog instead of leaving it at "Writing…".
        device.setValidRange(0, 100);
        listView.performItemClick(listView, 1, 1);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(failed).getView()).setText("60");
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !failed.isShowing());
        assertEquals(false, failed.isShowing());
    }
}
