/*
 * Checks the Device category page of model C503 over Wi-Fi. Registers set on the device show as a
 * time, a version and a signed current limit. The limit dialog keeps an out-of-range value from
 * being accepted and writes an accepted one in tenths.
 */
package com.draradex.regerakit.sC503

import androidx.appcompat.widget.AppCompatEditText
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SC503PageTest {
    @Test
    fun versionDecodedAndCurrentLimitFollowsRatedCurrent() {
        val device = startDevice(CommunicationType.Wifi, "C503")
        try {
            // Registers 0x9E00 and 0x9E01 form one 32-bit seconds count, high word first:
            // 0x6553F100 is 1 700 000 000. The next two, 0x0010 and 0x0C03, read back as
            // "V001.003.003".
            device.setRegisters(0x9E00, 0x6553, 0xF100, 0x0010, 0x0C03)
            // 0x9EC6 holds 1000, the rated 100.0 A. 0x9EC7 holds 0xFE0C, which as a signed 16-bit
            // value is -500 and shows as "-50.0" with one decimal place.
            device.setRegisters(0x9EC6, 1000, 0xFE0C)
            val page = openCategory("Device")
            // The device time is in seconds: 1700000000 is November 2023, not January 1970.
            assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1_700_000_000_000L)), pageValues(page)["81"])
            assertEquals("V001.003.003", pageValues(page)["115"])
            assertEquals("-50.0", pageValues(page)["129"])

            // rated current 100.0 A: the limit may go from -60 to 60
            clickRow(page.bindingView.root, "Charge current limit")
            val dialog = latestDialog()
            dialog.view<AppCompatEditText>(R.id.et_value).setText("70")
            dialog.view<android.view.View>(R.id.tv_confirm).performClick()
            // 70 lies outside ±60, so confirming leaves the dialog showing.
            assertTrue(dialog.isShowing)
            dialog.view<AppCompatEditText>(R.id.et_value).setText("55.5")
            dialog.view<android.view.View>(R.id.tv_confirm).performClick()
            waitUntil { pageValues(page)["129"] == "55.5" }
            // The accepted value is stored in tenths: 55.5 × 10 = 555 at 0x9EC7.
            assertEquals(555, device.getRegister(0x9EC7))
        } finally {
            device.stop()
        }
    }
}
