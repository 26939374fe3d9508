/*
 * Checks the System category page of device model 0241 over Bluetooth. Register values set on the
 * device returned by startDevice are read into the page. Picking a new system time in the row's
 * dialog writes registers and refreshes the shown value.
 */
package com.draradex.regerakit.s0241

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
class S0241PageTest {
    @Test
    fun systemPageDecodedAndTimeWritten() {
        val device = startDevice(CommunicationType.Bluetooth, "0241")
        try {
            device.setRegister(0x01, 0x0102)
            // Five registers from 0x10. The asserted text shows the time digits read as hex
            // digits: 0x2024 is year 2024, 0x0517 is 05-17, the low byte 0x10 of 0x0510 is hour
            // 10, and 0x3000 is 30:00.
            device.setRegisters(0x10, 0x2024, 0x0517, 0x0510, 0x3000, 2)
            val page = openCategory("System")
            assertEquals(mapOf("1" to "V0102", "47" to "2024-05-17 10:30:00", "192" to "Off-grid"), pageValues(page))

            clickRow(page.bindingView.root, "System time")
            val dialog = latestDialog()
            listOf(R.id.year to 2025, R.id.month to 12, R.id.day to 1, R.id.hour to 8, R.id.min to 9, R.id.second to 7)
                .forEach { (id, value) -> dialog.view<NumberPicker>(id).value = value }
            dialog.view<android.view.View>(R.id.tv_confirm).performClick()
            // The value is polled with waitUntil rather than asserted right after the click, so
            // the update may arrive later.
            waitUntil { pageValues(page)["47"] == "2025-12-01 08:09:07" }
            // After writing 08:09:07, register 0x12 holds 0x0508. Hour 08 is in the low byte, and
            // the high byte 0x05 set before stays as it was.
            assertEquals(0x0508, device.getRegister(0x12))
        } finally {
            device.stop()
        }
    }
}
