package com.draradex.local.module.kstar_1214

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.draradex.local.module.kstar_1214.view.MainActivity
import com.draradex.local.module.kstar_1214.view.ParamsFragment
import com.draradex.solar.baselib.communication.WiFiTask
import com.draradex.solar.baselib.constant.CommunicationMode
import com.draradex.solar.baselib.entity.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val device = DeviceStandIn().start(0, -1)

    @After
    fun tearDown() = device.stop()

    /**
     * Polls up to 250 times, running queued main-looper work after each 10 ms sleep, which gives
     * about 2.5 s. It returns quietly on timeout, so the assertion that follows each call is what
     * reports a failure.
     */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 250) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Turns each parameter's values into its toString form; for example, a list holding 230.5V
     * becomes "[230.5V]". The !! assumes the view model already holds a list.
     */
    private fun values(fragment: ParamsFragment) = fragment.viewModel.parameters.value!!.map { it.values.toString() }

    /**
     * Works on whatever dialog was shown last and expects its view to be an EditText. It is also
     * used for entering a new value, not only a password.
     */
    private fun enterPassword(password: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Opens the screen on the device over Wi-Fi; its real-time tab reads at once. */
    private fun openAndReadRealTime(): MainActivity {
        WiFiTask.host = device.host()
        WiFiTask.port = device.tcpPort()
        Device.sn = device.loggerSn
        Device.communicationMode = CommunicationMode.WIFI
        // The real-time tab is expected to show the 2305 seeded here as 230.5V and the 4000 as
        // 4000W.
        device.setRegisters(0, 2305, 0, 4000)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val realTime = activity.mTabs[0].fragment as ParamsFragment
        // The poll may time out; the assertEquals then gives a readable failure.
        await { values(realTime) == listOf("[230.5V]", "[4000W]") }
        assertEquals(listOf("[230.5V]", "[4000W]"), values(realTime))
        return activity
    }

    @Test
    fun paramsTabAsksPasswordThenReadsAndWrites() {
        // Seeds the params tab: 80 is expected as "[80%]" and 1 as "[Local]".
        device.setRegisters(0x100, 80, 1)
        val activity = openAndReadRealTime()
        val params = activity.mTabs[1].fragment as ParamsFragment

        // Selecting the second tab raises the password dialog once the looper runs.
        activity.mBinding.layoutTab.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // A wrong password shows the wrong-password toast and leaves Device.paramsPassword empty.
        enterPassword("123456")
        assertEquals(activity.getString(R.string.local_control_pwd_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(Device.paramsPassword.isEmpty())

        // The accepted password lets the params tab read its two items.
        enterPassword("888888")
        await { values(params) == listOf("[80%]", "[Local]") }
        assertEquals(listOf("[80%]", "[Local]"), values(params))

        val list = params.view as androidx.recyclerview.widget.RecyclerView
        // The list is measured and laid out at 1000x2000 by hand so that a view holder exists for
        // position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the item opens an input dialog, and 42 is entered in it the same way as the
        // password.
        enterPassword("42")
        // Waits for both the written register and the refreshed view value, since the two arrive
        // separately.
        await { device.getRegister(0x100) == 42 && values(params)[0] == "[42%]" }
        assertEquals(42, device.getRegister(0x100))
        assertEquals("[42%]", values(params)[0])
        activity.finish()
        // Finishing the activity is expected to clear the stored params password.
        assertTrue(Device.paramsPassword.isEmpty())
    }

    /** A reply that comes in two parts is read whole, and a later device name shows in the title bar. */
    @Test
    fun replyInTwoPartsReadWholeAndDeviceNameFollowed() {
        device.setReplyInTwoParts(true)
        val activity = openAndReadRealTime()

        // Setting the device LiveData and running the looper lets the observer update tvDevice.
        activity.mViewModel.device.value = "INV2"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("INV2", activity.mBinding.tvDevice.text.toString())
    }
}
