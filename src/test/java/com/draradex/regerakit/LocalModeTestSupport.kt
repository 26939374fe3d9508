/*
 * Shared helpers for the local-mode tests. startDevice starts a DeviceStandIn, stores serial,
 * sensor and link type in DeviceManager, and either points WiFiTask at it or connects BleHelper to
 * it over Robolectric's Bluetooth shadows. startLocalMode then opens the device menu through
 * LocalModeHelper, openCategory taps a menu row and starts the item page, and pageValues reads
 * what that page shows. Every wait goes through waitUntil, which pumps the main looper while
 * replies arrive on other threads; DeviceManager and WiFiTask hold static state that startDevice
 * overwrites.
 */
package com.draradex.regerakit

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.localmodelibraryble.helper.BleScanConnectHelper
import com.draradex.localmodelibraryble.listener.BleConnectListener
import com.draradex.localmodelibraryble.listener.BleScanListener
import com.draradex.regerakit.communication.WiFiTask
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.zalranor.solar.help.LocalModeHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.device.DeviceStandIn
import java.time.Duration

/** Device stand-in on 127.0.0.1 reached over Wi-Fi (WiFiTask) or Bluetooth (BleHelper), as local mode sets it up. */
object LocalModeTestSupport {
    /**
     * Used as the logger serial, as DeviceManager.deviceSN and inside the advertised Bluetooth
     * name, so app and device refer to the same serial.
     */
    const val SN = "2712345678"

    fun startDevice(type: CommunicationType, sensor: String, stand: DeviceStandIn = DeviceStandIn()): DeviceStandIn {
        val device = stand.start(if (type == CommunicationType.Wifi) 0 else -1, -1)
        device.setLoggerSn(SN)
        // startLocalMode later reads sensor and communicationType from DeviceManager, so these
        // must be set before it.
        DeviceManager.deviceSN = SN
        DeviceManager.sensor = sensor
        DeviceManager.communicationType = type
        if (type == CommunicationType.Wifi) {
            // WiFiTask's host and port are static, so Wi-Fi requests made after this go to this
            // device.
            WiFiTask.host = device.host()
            WiFiTask.port = device.tcpPort()
        } else {
            connectBle(device)
        }
        return device
    }

    private fun connectBle(device: DeviceStandIn) {
        // Any set-up activity serves as the context for initBLE and the scan helper.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The shadows grant the scan and connect permissions, report BLE support and turn the
        // adapter on before BleHelper is initialised.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The scan below looks for this advertised name, AP_ plus the serial, so advertising comes
        // first.
        device.advertise("AP_$SN", "02:00:00:00:00:01")
        BleHelper.getInstance().initBLE(activity)
        // Both listeners do nothing; success is seen only through BleHelper's connected device.
        BleScanConnectHelper(activity, object : BleScanListener {
            override fun foundDevice(x: BleDevice) {}
        }, object : BleConnectListener {}).scanDeviceByName("AP_$SN")
        waitUntil { BleHelper.getInstance().getConnectDevice() != null }
    }

    /** Runs the main looper until the condition holds (device replies come from other threads). */
    fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        // The deadline is wall-clock time while idleFor advances Robolectric's clock; each round
        // moves the looper 50 ms, then sleeps 20 ms of real time so device threads can reply.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The condition is tested before the deadline, so one that holds on the last round
            // still passes; on timeout check throws IllegalStateException.
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given one exactly;
     * returns null when none matches.
     */
    fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the list row holding the given text. */
    fun clickRow(root: View, text: String) {
        var view: View = findText(root, text) ?: error("no \"$text\" shown")
        // Climbs to the view whose parent is the RecyclerView, the row's item view, and clicks
        // that; if no RecyclerView encloses the text the cast fails at the root.
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
        // An always-true condition idles the main looper once for 50 ms, letting the click's
        // posted work run.
        waitUntil { true }
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Throws on a missing id instead of returning null.
     */
    fun <T : View> Dialog.view(id: Int): T = findViewById(id)!!

    /** The device's menu, opened by the app's start command for local mode (LocalModeHelper). */
    fun startLocalMode(): AbsMainActivity<*> {
        // LocalModeHelper starts the menu from this launcher; the started intent is then taken
        // from its shadow and launched by hand.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (DeviceManager.communicationType == CommunicationType.Wifi) {
            LocalModeHelper.gotoLocalMode4Wifi(launcher, DeviceManager.sensor, SN)
        } else {
            LocalModeHelper.gotoLocalMode4Ble(launcher, DeviceManager.sensor, SN)
        }
        return start(shadowOf(launcher).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Opens a category without password from the device's menu and waits for its page to be read. */
    fun openCategory(title: String): AbsItemListActivity<*, *> {
        val activity = startLocalMode()
        // The menu fills from the device, so the row tap waits until the list adapter has items.
        waitUntil { activity.bindingView.lvCatrgoryList.adapter!!.itemCount > 0 }
        clickRow(activity.bindingView.root, title)
        // The page is started for result from the menu; Robolectric records it without launching,
        // so the helper starts it itself.
        val list: AbsItemListActivity<*, *> = start(shadowOf(activity).nextStartedActivityForResult.intent)
        // Done when no item's shown value is empty; "--" from a failed read also ends the wait.
        waitUntil { pageValues(list).values.none { it.isEmpty() } }
        return list
    }

    /** Item code to shown value(s) of the page in front. */
    fun pageValues(list: AbsItemListActivity<*, *>): Map<String, String> {
        // Throws if no pager fragment is attached.
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<AbsItemListPagerFragment<*>>().first()
        // Only the first secondary menu of the selected category is read; several view values of
        // one item are joined with ", ".
        return fragment.viewModel.selectCategory.secondaryMenuList[0].items.associate { it.itemCode to it.viewValues.joinToString() }
    }
}
