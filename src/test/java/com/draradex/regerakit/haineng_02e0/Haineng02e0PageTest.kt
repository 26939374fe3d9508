/*
 * Tests the 02E0 sensor over Wi-Fi: registers seeded on a DeviceStandIn are decoded on the Running
 * information page, then a Time periods value is written through the hour and minute pickers and
 * checked in register 0x80. The device is stopped in finally because the class has no tearDown.
 */
package com.draradex.regerakit.haineng_02e0

import android.widget.NumberPicker
import com.draradex.regerabusinesskit.R
import com.draradex.regerakit.LocalModeTestSupport.clickRow
import com.draradex.regerakit.LocalModeTestSupport.latestDialog
import com.draradex.regerakit.LocalModeTestSupport.openCategory
import com.draradex.regerakit.LocalModeTestSupport.pageValues
import com.draradex.regerakit.LocalModeTestSupport.startDevice
import com.draradex.regerakit.LocalModeTestSupport.view
import com.draradex.regerakit.LocalModeTestSupport.waitUntil
import com.draradex.regerakit.constant.CommunicationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Haineng02e0PageTest {
    @Test
    fun runningInfoDecodedAndPeriodWritten() {
        val device = startDevice(CommunicationType.Wifi, "02E0")
        try {
            // 200 -> 20.0 on PV1 only: charging; 7384 s; "M1.0" + 5; 19900 -> 0.99
            device.setRegisters(0x66, 0, 200, 0, 0)
            // 7384 s is 2 h (7200 s) plus 3 min (180 s); the remaining 4 s are not shown.
            device.setRegisters(0x70, 0, 7384, 0x4D31, 0x2E30, 5, 19900)
            val info = openCategory("Running information")
            assertEquals(mapOf("115" to "2H3Min", "120" to "M1.05", "157" to "0.99", "193" to "Charging"), pageValues(info))

            // 450 minutes is 7 h 30 min, shown as 07:30; it is set before the page opens so the
            // first read sees it.
            device.setRegister(0x80, 450)
            // The first page is finished before the second is opened from the menu.
            info.finish()
            val periods = openCategory("Time periods")
            assertEquals("07:30", pageValues(periods)["44"])
            clickRow(periods.bindingView.root, "Charge start")
            val dialog = latestDialog()
            dialog.view<NumberPicker>(R.id.hour).value = 22
            dialog.view<NumberPicker>(R.id.min).value = 5
            dialog.view<android.view.View>(R.id.tv_confirm).performClick()
            waitUntil { pageValues(periods)["44"] == "22:05" }
            // The time is stored as minutes since midnight: 22 * 60 + 5 = 1325.
            assertEquals(22 * 60 + 5, device.getRegister(0x80))
        } finally {
            device.stop()
        }
    }
}
