package com.draradex.local.east830c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.east830c.base.model.bean.item.BaseItem;
import com.draradex.local.east830c.view.EAST830CMainActivity;
import com.draradex.local.east830c.view.RealTimeAndParamsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class EAST830CMainActivityTest {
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
     * The same poll of about 5 s as in the other screen tests; on timeout it just returns.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private EAST830CMainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EAST830CMainActivity.class)
                .putExtra("device", device.getLoggerSn());
        return Robolectric.buildActivity(EAST830CMainActivity.class, intent).setup().get();
    }

    /**
     * Looked up on every call, so it follows whatever fragment layoutContent holds after a page
     * switch.
     */
    private static List<BaseItem> items(EAST830CMainActivity activity) {
        RealTimeAndParamsFragment fragment = (RealTimeAndParamsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutContent);
        return fragment.getDirectories().get(0).getItems();
    }

    @Test
    public void readsRealTimeValuesAndWritesAParameter() throws Exception {
        // 2305 shows as 230.5. 0x86A0 then 1 form 0x186A0 = 100000, low word first. 0b100111 sets
        // bits 0, 1, 2 and 5, yet only three names appear in the list.
        device.setRegisters(0x40, 2305, 512, 5001, 1, 0x86A0, 1, 0b100111);   // bit 5: past the options
        device.setRegisters(0x60, 2400, 0, 0, 0, 0);
        EAST830CMainActivity activity = open();
        // The wait watches item 5, the fault list.
        await(() -> !items(activity).get(5).getValues().isEmpty());
        List<BaseItem> realTime = items(activity);
        assertEquals("[230.5]", realTime.get(0).getValues().toString());
        assertEquals("[100000]", realTime.get(3).getValues().toString());
        assertEquals("[Normal]", realTime.get(4).getValues().toString());
        assertEquals("[Grid over voltage, Grid under voltage, Over frequency]", realTime.get(5).getValues().toString());
        RecyclerView list = activity.findViewById(R.id.rvItems);
        // Lays the list out at 1080 by 1920 so that view holders for the tested positions exist
        // before they are looked up.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Every value row of a multi-choice item shows, not just the first.
        assertEquals(3, ((android.widget.GridView) list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.gvValues)).getChildCount());

        // Page 1 reads the block at 0x60, where 2400 shows as 240.0 in item 0.
        activity.onItemClick(null, 1);
        await(() -> !items(activity).get(0).getValues().isEmpty());
        assertEquals("[240.0]", items(activity).get(0).getValues().toString());
        RecyclerView rvItems = activity.findViewById(R.id.rvItems);
        rvItems.measure(1080, 1920);
        rvItems.layout(0, 0, 1080, 1920);
        rvItems.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editText = (EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        editText.setText("310");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Checked right after the click with no wait: after 310 the register still holds 2400.
        assertEquals(2400, device.getRegister(0x60));
        editText.setText("250.5");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 250.5 is stored as 2505, the reverse of the 0.1 scale applied on read.
        await(() -> device.getRegister(0x60) == 2505);
        assertEquals(2505, device.getRegister(0x60));
    }

    @Test
    public void aWriteWithABadSerialNumberShowsAToast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EAST830CMainActivity.class)
                .putExtra("device", "not-a-number");
        EAST830CMainActivity activity = Robolectric.buildActivity(EAST830CMainActivity.class, intent).setup().get();
        activity.onItemClick(null, 1);
        RecyclerView rvItems = activity.findViewById(R.id.rvItems);
        rvItems.measure(1080, 1920);
        rvItems.layout(0, 0, 1080, 1920);
        rvItems.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("250.5");
        ShadowToast.reset();   // the read already told of the bad serial number
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.local_east_bad_sn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoTestReportIsReadAndWrittenAsPdf() throws Exception {
        device.setRegisters(0x03, 0x4541, 0x5354, 0x3030, 0x3031, 0x0000);   // "EAST0001"
        device.setRegisters(0x10, 0x0102, 0x0003);
        // 24,5,6,7,8,9 become 2024-05-06 07:08:09, with 2000 added to the year, as both the time
        // line and the PDF name show.
        device.setRegisters(0x20, 24, 5, 6, 7, 8, 9);
        // Two records of five registers each give two report rows. In the first row, 2530 shows as
        // 253.0V and the trip time as 180ms.
        device.setRegisters(0x100, 0xAA, 2530, 200, 2531, 180, 0x55, 1955, 400, 1950, 390);
        EAST830CMainActivity activity = open();
        activity.onItemClick(null, 2);
        activity.findViewById(R.id.tvTabReport).performClick();
        RecyclerView rvReports = activity.findViewById(R.id.rvReports);
        await(() -> rvReports.getAdapter().getItemCount() == 2);
        assertEquals("SN: EAST0001", ((android.widget.TextView) activity.findViewById(R.id.tvSN)).getText().toString());
        assertEquals("Test time: 2024-05-06 07:08:09", ((android.widget.TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        com.draradex.local.east830c.model.bean.ReportItem first =
                ((com.draradex.local.east830c.base.view.adapter.ReportsAdapter) rvReports.getAdapter()).getDatas().get(0);
        assertEquals("Limit Value:253.0V", first.getLimitV());
        assertEquals("Trip Time:180ms", first.getTripT());
        assertEquals("Step Result:Success", first.getStep());

        activity.findViewById(R.id.btnExport).performClick();
        // The file name joins the serial number to the report time, with its separators changed to
        // underscores.
        File pdf = new File(activity.getExternalFilesDir(null), "EAST830C/" + device.getLoggerSn() + "_AutoTestReport_2024_05_06_07_08_09.pdf");
        assertEquals("Report saved: " + pdf.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.length() > 0);
    }
}
