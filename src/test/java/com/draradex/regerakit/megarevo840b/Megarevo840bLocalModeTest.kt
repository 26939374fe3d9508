/*
 * Each test starts a DeviceStandIn as sensor 840B over Wi-Fi or Bluetooth, drives the menu,
 * password dialog, item page or debug console through their views, and checks pageValues, device
 * registers, rows of LogPointDatabase and the latest toast. openGridSettings is shared by the read
 * and write tests, and readWriteAndLog and debugConsole each run once per link type. Every test
 * assigns the device field so tearDown can stop it, also where the device never started or was
 * already stopped.
 */
package com.draradex.regerakit.megarevo840b

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerabusinesskit.view.DebugActivity
import com.draradex.regerakit.LocalModeTestSupport.clickRow
import com.draradex.regerakit.LocalModeTestSupport.latestDialog
import com.draradex.regerakit.LocalModeTestSupport.pageValues
import com.draradex.regerakit.LocalModeTestSupport.openCategory
import com.draradex.regerakit.LocalModeTestSupport.startDevice
import com.draradex.regerakit.LocalModeTestSupport.startLocalMode
import com.draradex.regerakit.LocalModeTestSupport.view
import com.draradex.regerakit.LocalModeTestSupport.waitUntil
import com.draradex.regerakit.communication.WiFiTask
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.db.LogPointDatabase
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.megarevo840b.view.ItemListActivity
import com.draradex.regerakit.megarevo840b.view.MainActivity
import com.draradex.regerakit.megarevo840b.viewModel.ItemListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceStandIn

/** 840B local mode on the device stand-in: menu, password, item page, write, debug console, log. */
@RunWith(RobolectricTestRunner::class)
class Megarevo840bLocalModeTest {
    /**
     * lateinit: a test that never assigns it makes tearDown throw.
     */
    private lateinit var device: DeviceStandIn

    @After
    fun tearDown() = device.stop()

    /** Opens the locked "Grid settings" category from the menu: a wrong password first, then 1234. */
    private fun openGridSettings(): ItemListActivity {
        val main = startLocalMode()
        assertTrue(main is MainActivity)
        // Once read from the device, the 840B menu lists exactly three categories.
        waitUntil { main.bindingView.lvCatrgoryList.adapter!!.itemCount == 3 }
        clickRow(main.bindingView.root, "Grid settings")
        val dialog = latestDialog()
        // A wrong password keeps the dialog open; only 1234 closes it and starts the page.
        dialog.view<AppCompatEditText>(R.id.et_pwd).setText("0000")
        dialog.view<android.view.View>(R.id.tv_confirm).performClick()
        assertTrue(dialog.isShowing)
        dialog.view<AppCompatEditText>(R.id.et_pwd).setText("1234")
        dialog.view<android.view.View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        // The page is started for result; its intent must name ItemListActivity before it is
        // built.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ItemListActivity::class.java.name, started.intent.component!!.className)
        return Robolectric.buildActivity(ItemListActivity::class.java, started.intent).setup().get()
    }

    private fun readWriteAndLog(type: CommunicationType) {
        device = startDevice(type, "840B")
        // 0x2100 to 0x2102: 2205 shows as 220.5, 0x0041 as On and CT for items 207 and 287, and
        // 730 as 07:30, i.e. hours times 100 plus minutes.
        device.setRegisters(0x2100, 2205, 0x0041, 730)
        val list = openGridSettings()
        val expected = mapOf("100" to "220.5", "207" to "On", "287" to "CT", "270" to "07:30")
        // runCatching swallows a timeout so the assertEquals below reports the differing maps
        // instead.
        runCatching { waitUntil { pageValues(list) == expected } }
        assertEquals(expected, pageValues(list))

        clickRow(list.bindingView.root, "Grid voltage limit")
        val dialog = latestDialog()
        dialog.view<AppCompatEditText>(R.id.et_value).setText("230.5")
        dialog.view<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil { pageValues(list)["100"] == "230.5" }
        // 230.5 is stored in tenths as 2305.
        assertEquals(2305, device.getRegister(0x2100))

        val db = LogPointDatabase.getInstance(RuntimeEnvironment.getApplication()).readableDatabase
        // Content of the first setting row logged for Grid voltage limit, or null while none
        // exists.
        val written = { db.rawQuery("SELECT orderContent FROM log_point WHERE orderType = ? AND orderName = ?", arrayOf("设置", "Grid voltage limit")).use { if (it.moveToFirst()) it.getString(0) else null } }
        waitUntil { written() != null }
        // The logged content carries the written value with its unit appended.
        assertEquals("230.5V", written())
    }

    @Test
    fun gridPageReadWrittenAndLoggedOverWifi() = readWriteAndLog(CommunicationType.Wifi)

    @Test
    fun gridPageReadWrittenAndLoggedOverBluetooth() = readWriteAndLog(CommunicationType.Bluetooth)

    /** The 840B's own writers (peak time, bit, export mode) log the value written, not the last one read. */
    @Test
    fun ownWritersLogTheWrittenValue() {
        val db = LogPointDatabase.getInstance(RuntimeEnvironment.getApplication()).readableDatabase
        // Counts all log rows; the test tracks an expected total instead of clearing the table.
        val rows = { db.rawQuery("SELECT COUNT(*) FROM log_point", null).use { it.moveToFirst(); it.getInt(0) } }
        device = startDevice(CommunicationType.Wifi, "840B")
        device.setRegisters(0x2100, 2205, 0x0041, 730)
        var n = rows() + 4 // each read of the page logs its four items, each write one row
        val list = openGridSettings()
        // Casting to the 840B ItemListViewModel lets the test call its own setters directly,
        // without the dialogs.
        val model = list.supportFragmentManager.fragments.filterIsInstance<AbsItemListPagerFragment<*>>().first().viewModel as ItemListViewModel
        val category = model.selectCategory
        // Finds an item by code; throws if the page lacks it.
        val item = { code: String -> category.secondaryMenuList[0].items.first { it.itemCode == code } }
        // Waits until the previous step's rows have landed, raises the target by 5 (one write row
        // plus four from reading the page again), then runs the next write.
        val write = { action: () -> Unit -> waitUntil { rows() == n }; n += 5; action() }
        write { model.setDateTimeValue(category, item("270"), java.text.SimpleDateFormat("HH:mm").parse("06:05")!!) }
        write { model.setOnOffValue(category, item("207"), false) }
        // options[3] is the fourth option, logged as Fixed.
        write { model.setSingleChoiceValue(category, item("287"), item("287").options[3]) }
        waitUntil { rows() == n }
        // Newest first, so the three setting rows come back in reverse write order with the last
        // write, export mode, first.
        val logged = db.rawQuery("SELECT orderContent FROM log_point WHERE orderType = '设置' ORDER BY id DESC LIMIT 3", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("Fixed", "Off", "06:05"), logged)
    }

    /** A page that the system re-creates, as after a rotation, keeps its category and is read again. */
    @Test
    fun pageKeptWhenTheScreenIsRecreated() {
        device = startDevice(CommunicationType.Wifi, "840B")
        val list = openCategory("Basic information")
        val shown = pageValues(list)
        // recreate() replaces the activity with a new instance built from its saved state; the
        // same intent carries the category.
        val again = Robolectric.buildActivity(ItemListActivity::class.java, list.intent).setup().recreate().get()
        // The new instance reads the device again, and its values must equal those shown before.
        waitUntil { pageValues(again) == shown }
        assertEquals(shown, pageValues(again))
    }

    /** A reply in two parts is read whole; a device that never answers ends in dashes after the read timeout. */
    @Test
    fun slowAndSilentDevicesOverWifi() {
        device = startDevice(CommunicationType.Wifi, "840B")
        val shown = pageValues(openCategory("Basic information"))
        // With replies split, the Wi-Fi reader must join both parts to get the same values as the
        // first read.
        device.setReplyInTwoParts(true)
        assertEquals(shown, pageValues(openCategory("Basic information")))

        device.setSilent(true)
        // readTimeout is static, so it drops to 300 ms only for this read and goes back to 5000 in
        // finally for the other tests.
        WiFiTask.readTimeout = 300
        try {
            val list = openCategory("Basic information")
            assertEquals(setOf("--"), pageValues(list).values.toSet())
            // Every item falls back to -- and the latest toast holds the no-reply message.
            assertEquals("未接收到回复", ShadowToast.getTextOfLatestToast())
        } finally {
            WiFiTask.readTimeout = 5000
        }
    }

    @Test
    fun pageWithoutReplyShowsDashesAndSaysSo() {
        device = startDevice(CommunicationType.Wifi, "840B")
        // Stopped before the page opens, so the page's read gets no reply.
        device.stop()
        val list = openCategory("Basic information")
        assertEquals(setOf("--"), pageValues(list).values.toSet())
        assertEquals("未接收到回复", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pageWithoutBluetoothLinkShowsDashesAndSaysSo() {
        // A never-started DeviceStandIn only gives tearDown something to stop.
        device = DeviceStandIn()
        // Releasing BleHelper leaves no connected device; DeviceManager is set by hand because
        // startDevice would connect.
        BleHelper.getInstance().release()
        DeviceManager.sensor = "840B"
        DeviceManager.communicationType = CommunicationType.Bluetooth
        val list = openCategory("Basic information")
        assertEquals(setOf("--"), pageValues(list).values.toSet())
        assertEquals("未接收到回复", ShadowToast.getTextOfLatestToast())
    }

    private fun debugConsole(type: CommunicationType) {
        device = startDevice(type, "840B")
        // 10203 is 0x27DB, the two data bytes expected in the reply.
        device.setRegister(0x2000, 10203)
        val intent = Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java)
        val debug: Activity = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        debug.findViewById<AppCompatEditText>(R.id.et_command)!!.setText("01 03 20 00 00 01")
        // Computing the CRC strips the spaces and appends 8F CA to the command text.
        debug.findViewById<android.view.View>(R.id.btn_calc_crc)!!.performClick()
        assertEquals("0103200000018FCA", debug.findViewById<AppCompatEditText>(R.id.et_command)!!.text.toString())
        debug.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
        val commands = debug.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.lv_command_list)!!
        // The list holds the sent command, then the reply; position 1 is the reply, and its holder
        // must be bound before its text can be read.
        waitUntil { commands.adapter!!.itemCount == 2 }
        waitUntil { commands.findViewHolderForAdapterPosition(1) != null }
        val reply = commands.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_command_send)!!
        // Reply bytes: 01 03, byte count 02, data 27 DB, then two check bytes, each byte followed
        // by a space, including the last.
        assertEquals("01 03 02 27 DB E3 EF ", reply.text.toString())
    }

    @Test
    fun debugConsoleSendsRawCommandOverWifi() = debugConsole(CommunicationType.Wifi)

    @Test
    fun debugConsoleSendsRawCommandOverBluetooth() = debugConsole(CommunicationType.Bluetooth)
}
