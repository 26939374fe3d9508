package com.draradex.local.east_8306;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.east_8306.base.view.adapter.ReportsAdapter;
import com.draradex.local.east_8306.model.bean.ReportItem;
import com.draradex.local.east_8306.view.EAST8306MainActivity;
import com.draradex.local.east_8306.view.RealTimeAndParamsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class EAST8306MainActivityTest {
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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosesAnOptionAndReadsTheReport() throws Exception {
        // Register 0x61 starts at 0; choosing option index 2 for item 1 later writes 2 there.
        device.setRegisters(0x60, 2400, 0, 0b10, 0, 500);
        // One report record of five registers; 2530 shows as 253.0V and the row is asserted as
        // Fail.
        device.setRegisters(0x100, 0x55, 2530, 200, 2531, 180);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EAST8306MainActivity.class)
                .putExtra("device", device.getLoggerSn());
        EAST8306MainActivity activity = Robolectric.buildActivity(EAST8306MainActivity.class, intent).setup().get();
        activity.onItemClick(null, 1);
        RealTimeAndParamsFragment fragment = (RealTimeAndParamsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutContent);
        await(() -> !fragment.getDirectories().get(0).getItems().get(3).getValues().isEmpty());
        assertEquals("[LVRT]", fragment.getDirectories().get(0).getItems().get(2).getValues().toString());
        assertEquals("[500]", fragment.getDirectories().get(0).getItems().get(3).getValues().toString());

        RecyclerView rvItems = activity.findViewById(R.id.rvItems);
        rvItems.measure(1080, 1920);
        rvItems.layout(0, 0, 1080, 1920);
        // Item 1 opens a list dialog, and clickOnItem(2) picks its third option.
        rvItems.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(2);
        await(() -> device.getRegister(0x61) == 2);
        assertEquals(2, device.getRegister(0x61));
        // Waits until item 1 both shows the new option and has stopped loading, so the value comes
        // from a read after the write.
        await(() -> "[EN 50549]".equals(fragment.getDirectories().get(0).getItems().get(1).getValues().toString())
                && !fragment.getDirectories().get(0).getItems().get(1).isLoading());
        assertEquals("[EN 50549]", fragment.getDirectories().get(0).getItems().get(1).getValues().toString());

        activity.onItemClick(null, 2);
        activity.findViewById(R.id.tvTabReport).performClick();
        RecyclerView rvReports = activity.findViewById(R.id.rvReports);
        await(() -> rvReports.getAdapter().getItemCount() == 2);
        ReportItem first = ((ReportsAdapter) rvReports.getAdapter()).getDatas().get(0);
        // Unlike EAST830C, the limit and the time share one line here, with 200ms as the time.
        assertEquals("Limit Value:253.0V —— 200ms", first.getLimit());
        assertEquals("Step Result:Fail", first.getStep());
    }
}
