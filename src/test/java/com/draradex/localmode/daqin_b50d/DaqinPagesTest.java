/*
 * Tests of the daqin B50D module over Wi-Fi: visibility rules, value decoding, time writes,
 * back-key handling and the first screen. setUp points TestService at a fresh DeviceStandIn and
 * sets the Device singleton to Wi-Fi with a fixed serial number. Most tests call ItemsModel
 * directly, and the model answers through callback. getCategories appends to categories, and
 * getItems replaces items. read resets items to null and waits until the model delivers again. The
 * last two tests build the activities instead.
 */
package com.draradex.localmode.daqin_b50d;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draradex.localmode.LocalModeTestSupport;
import com.draradex.localmode.daqin_b50d.contract.IBaseContract;
import com.draradex.localmode.daqin_b50d.entity.Category;
import com.draradex.localmode.daqin_b50d.entity.Device;
import com.draradex.localmode.daqin_b50d.entity.Item;
import com.draradex.localmode.daqin_b50d.model.ItemsModel;
import com.draradex.localmode.daqin_b50d.task.TestService;
import com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaqinPagesTest {

    private DeviceStandIn device;
    /**
     * getCategories appends, so the tests clear this list before each new read to keep the indices
     * right.
     */
    private final List<Category> categories = new ArrayList<>();
    /**
     * Null means the model has not yet delivered items for the current read.
     */
    private List<Item> items;

    private final IBaseContract.IModelCallback callback = new IBaseContract.IModelCallback() {
        @Override
        public void getCategories(List<Category> list) {
            categories.addAll(list);
        }

        @Override
        public void getItems(List<Item> list) {
            items = list;
        }

        @Override
        public void getItemValue(Item item) {
        }
    };

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        TestService.getInstance().setServiceIpAndPort(device.host(), device.tcpPort());
        Device.getInstance().setBle(false);
        Device.getInstance().setDeviceSN("2712345678");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Finds an item by its Chinese title, or fails with that title as the message.
     */
    private Item item(String titleZh) {
        for (Item item : items) if (titleZh.equals(item.getItemTitle_zh())) return item;
        throw new AssertionError(titleZh);
    }

    /**
     * categories.get is used right after refreshCategories without waiting, so this relies on
     * getCategories being called before refreshCategories returns.
     */
    private void read(ItemsModel model, int category) {
        items = null;
        model.refreshCategories();
        model.refreshItemValue(categories.get(category), categories.get(category).getItems());
        await(() -> items != null);
    }

    /** Settings rules: mode 0003 shows the page, power type 1 shows the unbalanced limit (both must hold), fault words decode. */
    @Test
    public void settingsRulesFollowTheReadValues() {
        // Registers 0 to 3 become 3, 0, 1, 1. With mode 3 at register 0 and 1 at register 2, both
        // the page and the unbalanced limit show.
        device.setRegisters(0, 3, 0, 1, 1);
        // 0x0005 has bits 0 and 2 set, matching the two fault codes F1 and F3 expected.
        device.setRegisters(16, 1, 0x0005);
        ItemsModel model = new ItemsModel(RuntimeEnvironment.getApplication(), callback, false);
        read(model, 0);
        assertFalse(item("有功功率").isHidden());
        assertFalse(item("不平衡并网功率限制开关").isHidden());
        categories.clear();
        read(model, 1);
        assertEquals("F1,F3", item("故障内容1").getViewValue());

        // Mode 1 hides active power. The unbalanced limit is hidden even though register 3 still
        // holds 1 from the first seeding.
        device.setRegisters(0, 1, 0, 0);
        categories.clear();
        read(model, 0);
        assertTrue(item("有功功率").isHidden());
        assertFalse(item("安规国家").isHidden());
        assertTrue(item("不平衡并网功率限制开关").isHidden());

        // Mode 3 with 0 at register 2 shows the page but hides the unbalanced limit, so both
        // conditions are needed.
        device.setRegisters(0, 3, 0, 0);
        categories.clear();
        read(model, 0);
        assertFalse(item("有功功率").isHidden());
        assertTrue(item("不平衡并网功率限制开关").isHidden());
        // A failed read leaves no old value on the page.
        device.setValidRange(100, 200);
        // Categories are not refreshed here; the read reuses the earlier category 0.
        items = null;
        model.refreshItemValue(categories.get(0), categories.get(0).getItems());
        await(() -> items != null);
        // After setValidRange(100, 200) the read is expected to fail, and the item then shows an
        // empty string.
        assertEquals("", item("有功功率").getViewValue());
    }

    /** A time item is written as six bytes and reads back as the same time. */
    @Test
    public void timeItemIsWrittenAndReadBack() throws Exception {
        device.setRegisters(0, 3);
        ItemsModel model = new ItemsModel(RuntimeEnvironment.getApplication(), callback, false);
        read(model, 0);
        Item time = item("系统时间");
        java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-12-31 23:59:58");
        Boolean[] written = new Boolean[1];
        // The callback is a Kotlin function type, so the lambda returns Unit. written[0] stays
        // null until it runs.
        model.writeItemValue(time, time.getHexFromTimeValue(date), ok -> {
            written[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> written[0] != null);
        assertTrue(written[0]);
        // Register 5 is expected to hold 0x180C, that is 24 (the year less 2000) and 12 (the
        // month).
        assertEquals(0x180C, device.getRegister(5));
        categories.clear();
        read(model, 0);
        assertEquals("2024-12-31 23:59:58", item("系统时间").getViewValue());
    }

    /** Real-time rules: PV sum, generated power from 105/108/111/114, an FFFF PV input hidden. */
    @Test
    public void realTimeRulesSumAndHide() {
        device.setRegisters(105, 1000);
        device.setRegisters(108, 500);
        // 0xFFFF at 111 is left out of the sum, so 1000 + 500 + 250 = 1750 W, and the PV3 item is
        // hidden.
        device.setRegisters(111, 0xFFFF);
        device.setRegisters(114, 250);
        device.setRegisters(157, 0, 300, 0, 200, 0xFFFF, 0xFFFF);
        // The last argument is true here for the real-time model and false in the settings tests.
        ItemsModel model = new ItemsModel(RuntimeEnvironment.getApplication(), callback, true);
        read(model, 0);
        assertEquals("1750W", item("PV总功率").getViewValue());
        assertEquals("1750W", item("发电功率").getViewValue());
        assertEquals("499W", item("用电功率").getViewValue());
        assertTrue(item("PV3功率").isHidden());
        assertFalse(item("PV1功率").isHidden());
    }

    /** Back on the main screen asks before leaving; on another screen it closes at once. */
    @Test
    public void backAsksOnlyOnTheMainScreen() {
        B50DMainActivity main = Robolectric.buildActivity(B50DMainActivity.class).setup().get();
        // On the main screen, back shows a dialog and the activity keeps running.
        main.onBackKey();
        assertFalse(main.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        com.draradex.localmode.daqin_b50d.view.activity.DebugLogActivity log =
                Robolectric.buildActivity(com.draradex.localmode.daqin_b50d.view.activity.DebugLogActivity.class).setup().get();
        // On the log screen, back finishes the activity at once.
        log.onBackKey();
        assertTrue(log.isFinishing());
    }

    /** The main screen opens on the real-time tab and its page reads over the logger frame. */
    @Test
    public void mainScreenOpensOnRealTime() {
        device.setRegisters(105, 1200);
        B50DMainActivity activity = Robolectric.buildActivity(B50DMainActivity.class).setup().get();
        // The page fragment is added to lyContent after setup, so the test waits for it before
        // searching its views.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.lyContent) != null);
        androidx.recyclerview.widget.RecyclerView list = LocalModeTestSupport.find(
                activity.getSupportFragmentManager().findFragmentById(R.id.lyContent).requireView(),
                androidx.recyclerview.widget.RecyclerView.class);
        // The first item is expected to show the 1200 seeded at register 105 as 1200W.
        await(() -> list.getAdapter().getItemCount() > 0
                && "1200W".equals(((com.draradex.localmode.daqin_b50d.view.adapter.ItemsAdapter) list.getAdapter()).getData(0).getViewValue()));
    }
}
