/*
 * Each test starts a DeviceStandIn as one sensor, seeds its registers inside page's lambda, opens
 * a category through LocalModeTestSupport and compares pageValues, which maps item codes to shown
 * text. Most tests then edit one row through its dialog and wait for the page to show the new
 * value; some also read the register back to check the encoding. The started device is kept in a
 * field so tearDown can stop it after each test.
 */
package com.draradex.regerakit

import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerakit.LocalModeTestSupport.clickRow
import com.draradex.regerakit.LocalModeTestSupport.findText
import com.draradex.regerakit.LocalModeTestSupport.latestDialog
import com.draradex.regerakit.LocalModeTestSupport.openCategory
import com.draradex.regerakit.LocalModeTestSupport.pageValues
import com.draradex.regerakit.LocalModeTestSupport.startDevice
import com.draradex.regerakit.LocalModeTestSupport.view
import com.draradex.regerakit.LocalModeTestSupport.waitUntil
import com.draradex.regerakit.constant.CommunicationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.device.DeviceStandIn

/** Each regera device other than 840B: its page opened from local mode, read with its own decoding, one write. */
@RunWith(RobolectricTestRunner::class)
class RegeraDevicesPageTest {
    /**
     * Null until a test starts a device; tearDown stops whichever one was started.
     */
    private var device: DeviceStandIn? = null

    @After
    fun tearDown() {
        device?.stop()
    }

    private fun page(sensor: String, category: String, type: CommunicationType = CommunicationType.Wifi, registers: DeviceStandIn.() -> Unit): AbsItemListActivity<*, *> {
        // registers runs on the started device before the category opens, so the first read
        // already sees the seeded values.
        device = startDevice(type, sensor).apply(registers)
        return openCategory(category)
    }

    /**
     * Fills the latest dialog's value field and confirms; an out-of-range value leaves the dialog
     * open, as the 1021 test shows.
     */
    private fun typeInDialog(text: String) {
        val dialog = latestDialog()
        dialog.view<AppCompatEditText>(R.id.et_value).setText(text)
        dialog.view<View>(R.id.tv_confirm).performClick()
    }

    /** bits 0 (low-voltage hybrid), 4 (three-phase), 6 (MPPT) and 10 (generator) */
    private fun characteristic(sensor: String, word: Int = 0x0451) =
        pageValues(page(sensor, "Inverter") { setRegister(0x0100, word) })["1"]

    @Test
    fun afore1e20Characteristic() = assertEquals("Low Hybird Inverter,three-phase,mppt1,disable", characteristic("1E20"))

    @Test
    fun afore1e21Characteristic() = assertEquals("Low Hybird Inverter,three-phase,1 MPPT,generator supported", characteristic("1E21"))

    @Test
    fun afore1e22Characteristic() = assertEquals("Low Hybird Inverter,three-phase,1 MPPT,generator supported", characteristic("1E22"))

    @Test
    fun afore1e23Characteristic() {
        assertEquals("Low Hybird Inverter,three-phase,1 MPPT,generator supported", characteristic("1E23"))
    }

    @Test
    fun afore1e24ModelTwoPv() = assertEquals("Low Hybird Inverter,three-phase,Two PV,□", characteristic("1E24", 0x1451))

    @Test
    fun aux2a01TimesAndClockWritten() {
        val list = page("2A01", "Settings") {
            // 0x0200 holds a two-digit year, 24, and 0x0210 a four-digit one with an extra 0 after
            // the day; both show as 2024-05-17 10:30:00.
            setRegisters(0x0200, 24, 5, 17, 10, 30, 0)
            setRegisters(0x0210, 2024, 5, 17, 0, 10, 30, 0)
            // Register 0x0220 value 3 shows as Fault for item 16.
            setRegister(0x0220, 3)
        }
        assertEquals(mapOf("15" to "2024-05-17 10:30:00", "34" to "2024-05-17 10:30:00", "16" to "Fault"), pageValues(list))
        // Sets the clock dialog's pickers to the given month and day of 2026 at 03:04:05 and
        // confirms.
        val setClock = { month: Int, day: Int ->
            clickRow(list.bindingView.root, "Clock")
            val dialog = latestDialog()
            listOf(R.id.year to 2026, R.id.month to month, R.id.day to day, R.id.hour to 3, R.id.min to 4, R.id.second to 5)
                .forEach { (id, value) -> dialog.view<NumberPicker>(id).value = value }
            dialog.view<View>(R.id.tv_confirm).performClick()
        }
        setClock(1, 2)
        waitUntil { pageValues(list)["34"] == "2026-01-02 03:04:05" }
        // The write mirrors the read layout at 0x0210: year, month, day, 0, hour, minute, second.
        assertEquals(listOf(2026, 1, 2, 0, 3, 4, 5), device!!.getRegisters(0x0210, 7).toList())

        // Day 31 in February 2026 comes back as 28 both on screen and in register 0x0212, so the
        // day is held to the month's length.
        setClock(2, 31)
        waitUntil { pageValues(list)["34"] == "2026-02-28 03:04:05" }
        assertEquals(listOf(2026, 2, 28), device!!.getRegisters(0x0210, 3).toList())
    }

    @Test
    fun aux2a02ReadAndWrittenLowByteFirst() {
        // page() is not used because the device must also be told setSensorType("2A02") before the
        // page is read.
        device = startDevice(CommunicationType.Wifi, "2A02").apply { setSensorType("2A02"); setRegister(0x0102, 1500) }
        val list = openCategory("Settings")
        // 1500 shows unchanged and a typed 2400 reads back as 2400 from 0x0102, so the app's byte
        // order matches the device's in both directions.
        assertEquals("1500", pageValues(list)["1"])
        clickRow(list.bindingView.root, "Output power")
        typeInDialog("2400")
        waitUntil { pageValues(list)["1"] == "2400" }
        assertEquals(2400, device!!.getRegister(0x0102))
    }

    @Test
    fun deye5408OffsetReadAndWritten() {
        // Runs over Bluetooth, so BleHelper carries both the read and the write.
        val list = page("5408", "Settings", CommunicationType.Bluetooth) { setRegister(0x0300, 1200) }
        // 1200 shows as 20.0, i.e. (1200 - 1000) / 10; writing -3.3 stores -33 + 1000 = 967.
        assertEquals("20.0", pageValues(list)["13"])
        clickRow(list.bindingView.root, "Battery voltage offset")
        typeInDialog("-3.3")
        waitUntil { pageValues(list)["13"] == "-3.3" }
        assertEquals(967, device!!.getRegister(0x0300))
    }

    @Test
    fun gospower2411HexTextWritten() {
        val list = page("2411", "Settings") { setRegisters(0x0400, 0x12AB, 0x34CD) }
        // Each register prints as four hex digits, the lower address first.
        assertEquals("12AB34CD", pageValues(list)["1"])
        clickRow(list.bindingView.root, "Serial code")
        typeInDialog("abcd")
        // Lower-case input is shown in upper case and left-padded with zeros to eight digits.
        waitUntil { pageValues(list)["1"] == "0000ABCD" }
    }

    @Test
    fun s1016FrequencyAndMode() {
        val list = page("1016", "Settings") { setRegisters(0x0500, 5000, 2) }
        // 5000 shows with two decimals as 50.00; mode value 2 shows as Off-grid.
        assertEquals(mapOf("1" to "50.00", "2" to "Off-grid"), pageValues(list))
        clickRow(list.bindingView.root, "Grid frequency")
        typeInDialog("59.95")
        waitUntil { pageValues(list)["1"] == "59.95" }
    }

    @Test
    fun s1021RangeFromGridStandardAndBitSwitch() {
        val list = page("1021", "Grid") {
            // Register 0x004C selects the grid standard whose voltage range the dialog checks
            // below.
            setRegister(0x004C, 1)
            // 2300, 1 and 4 fill 0x0600 to 0x0602; 2300 shows as 230.0.
            setRegisters(0x0600, 2300, 1, 4)
        }
        assertEquals(mapOf("176" to "230.0", "228" to "On", "245" to "On"), pageValues(list))
        clickRow(list.bindingView.root, "Grid voltage")
        typeInDialog("190")
        // 190 is outside the range, so the dialog stays open for a second entry; 280 then passes
        // and shows as 280.0.
        assertEquals(true, latestDialog().isShowing)
        typeInDialog("280")
        waitUntil { pageValues(list)["176"] == "280.0" }
        var row = findText(list.bindingView.root, "Anti-islanding")!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        // The row's own on/off switch is clicked; clickRow would click the row view instead.
        row.findViewById<SwitchCompat>(R.id.on_off)!!.performClick()
        waitUntil { pageValues(list)["228"] == "Off" }
        // Turning Anti-islanding off writes 0 to 0x0601, which held 1 and showed On for item 228.
        assertEquals(0, device!!.getRegister(0x0601))
    }

    @Test
    fun s3902FrequencyAndMode() {
        // Same registers as 1016 but over Bluetooth: 4999 shows as 49.99 and mode 1 as Grid.
        val list = page("3902", "Settings", CommunicationType.Bluetooth) { setRegisters(0x0500, 4999, 1) }
        assertEquals(mapOf("1" to "49.99", "2" to "Grid"), pageValues(list))
    }

    @Test
    fun yienergy0240BatteryStateAndHexVersion() {
        // 0xFFF6 is -10 as a signed 16-bit value and shows as Discharging; 0x0102 shows as the hex
        // text 0102.
        val list = page("0240", "Battery") { setRegisters(0x0700, 0xFFF6, 0x0102) }
        assertEquals(mapOf("7" to "Discharging", "15" to "0102"), pageValues(list))
        clickRow(list.bindingView.root, "ARM version")
        typeInDialog("0A0B")
        waitUntil { pageValues(list)["15"] == "0A0B" }
    }
}
