package com.draradex.local.afore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.view.SJMainActivity;
import com.draradex.local.afore.single.view.SJMainPreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.afore.DataBlockStandIn;

@RunWith(RobolectricTestRunner.class)
public class SJMainPreActivityTest {
    private DataBlockStandIn device;

    @Before
    public void setUp() throws Exception {
        device = (DataBlockStandIn) new DataBlockStandIn().start(0, -1);
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Up to 250 rounds of a 20 ms sleep plus a main-looper idle, about 5 s in all. On timeout it
     * returns quietly, and the next assertion reports the failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gateRefusesAWrongPasswordAndOpensThePagesOfTheRightOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SJMainPreActivity.class).putExtra("device", "2712345678");
        SJMainPreActivity activity = Robolectric.buildActivity(SJMainPreActivity.class, intent).setup().get();
        EditText etPassword = activity.findViewById(R.id.etPassword);
        etPassword.setText("1234");
        activity.findViewById(R.id.btnInto).performClick();
        // 1234 only gets a toast and starts nothing; 2222 opens the parameter page alone, and 8888
        // opens both pages.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        etPassword.setText("2222");
        activity.findViewById(R.id.btnInto).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SJMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SJMainActivity.PageType.ONLY_PARAM, started.getSerializableExtra("pageType"));

        etPassword.setText("8888");
        activity.findViewById(R.id.btnInto).performClick();
        assertEquals(SJMainActivity.PageType.BOTH, shadowOf(activity).getNextStartedActivity().getSerializableExtra("pageType"));
    }

    @Test
    public void mainScreenReadsAndWritesTheDataBlocks() throws Exception {
        // The bytes are little-endian. 0x01,0x09 is 0x0901 = 2305, shown as 230.5. 0x18,0xFC is
        // 0xFC18, read signed as -1000. The four letters give AF12. The trailing 0x05 sets bits 0
        // and 2, giving Fault 1 and Fault 3.
        device.setRegisters(0x100, 0x01, 0x09, 0x18, 0xFC, 0xFF, 0xFF, 'A', 'F', '1', '2', 0, 0, 0, 0, 0x05, 0x00);
        // In the parameter block, 0xE8,0x03 is 0x03E8 = 1000 for item 0, and the next byte 0x01
        // shows as Feed in for item 1.
        device.setRegisters(0x200, 0xE8, 0x03, 0x01);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SJMainActivity.class)
                .putExtra("device", device.getLoggerSn()).putExtra("password", "8888")
                .putExtra("pageType", SJMainActivity.PageType.BOTH);
        SJMainActivity activity = Robolectric.buildActivity(SJMainActivity.class, intent).setup().get();
        // The wait watches only the fault list, item 3; items 0 to 2 are asserted afterwards with
        // no wait of their own.
        await(() -> !activity.getShownItems().get(3).getValues().isEmpty());
        assertEquals("230.5", activity.getShownItems().get(0).getValue());
        assertEquals("-1000", activity.getShownItems().get(1).getValue());
        assertEquals("AF12", activity.getShownItems().get(2).getValue());
        assertEquals("[Fault 1, Fault 3]", activity.getShownItems().get(3).getValues().toString());

        // After showPage(true), indices 0 and 1 refer to the items of the 0x200 block.
        activity.showPage(true);
        await(() -> "Feed in".equals(activity.getShownItems().get(1).getValue()));
        assertEquals("1000", activity.getShownItems().get(0).getValue());
        ListView lvItems = activity.findViewById(R.id.lvItems);
        lvItems.performItemClick(lvItems, 0, 0);
        // The edit field is the first child of the dialog's custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("3000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 3000 is 0x0BB8 and is stored low byte first: 0xB8 at 0x200 and 0x0B at 0x201.
        await(() -> device.getRegister(0x200) == 0xB8 && device.getRegister(0x201) == 0x0B);
        assertEquals(0xB8, device.getRegister(0x200));
        assertEquals(0x0B, device.getRegister(0x201));
    }
}
