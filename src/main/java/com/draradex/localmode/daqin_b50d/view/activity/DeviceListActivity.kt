/*
 * Scans for Bluetooth devices through BleHelper and lists each device reported. Tapping a row
 * marks it selected, stops the scan and asks BleHelper to connect to that device. The selection is
 * reset to -1, a position no row has, at start, on success and on failure. Results arrive through
 * the base activity's onConnectSuccess and onConnectFailed overrides. initBLE runs in initWidget,
 * before the first scan. On success the Device singleton is flagged as Bluetooth before the main
 * screen opens, because that screen reads the flag to choose its transport.
 */
package com.draradex.localmode.daqin_b50d.view.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityDeviceListBinding
import com.draradex.localmode.daqin_b50d.entity.Device
import com.draradex.localmode.daqin_b50d.view.adapter.DeviceListAdapter
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity
import com.draradex.localmodelibraryble.helper.BleHelper

/** Bluetooth device list: pull to scan again, tap to connect; once connected the main screen opens over Bluetooth. */
class DeviceListActivity : AbsBaseActivity<LocalDaqinActivityDeviceListBinding>() {

    private val adapter = DeviceListAdapter()

    override fun bindingView() = LocalDaqinActivityDeviceListBinding.inflate(layoutInflater)

    override fun initWidget() {
        initBLE()
        adapter.setSelect(-1)
        bindingView.lyTitle.tvParentTitle.text = "Bluetooth"
        bindingView.lvDeviceList.layoutManager = LinearLayoutManager(this)
        bindingView.lvDeviceList.adapter = adapter
    }

    override fun initListener() {
        bindingView.lyTitle.ivBack.setOnClickListener { finish() }
        bindingView.lyRefresh.setOnRefreshListener {
            // The refresh spinner is stopped at once; progress shows as rows appearing, not as the
            // indicator.
            bindingView.lyRefresh.isRefreshing = false
            scan()
        }
        adapter.setItemClickListener { _, position ->
            adapter.setSelect(position)
            // The scan is stopped before connecting, so no more scan results arrive while the
            // connection is being made.
            BleHelper.getInstance().stopScan()
            BleHelper.getInstance().connectDevice(adapter.getData(position))
        }
    }

    override fun initData() = scan()

    private fun scan() {
        // The list is cleared before each scan, so devices from an earlier scan do not stay
        // listed. Whether a device reported twice is listed twice depends on adapter.addDevice.
        adapter.datas = ArrayList()
        BleHelper.getInstance().startScan(object : BleScanCallback<BleDevice>() {
            override fun onLeScan(device: BleDevice, rssi: Int, scanRecord: ByteArray?) = adapter.addDevice(device)
        })
    }

    override fun onConnectSuccess(device: BleDevice) {
        adapter.setSelect(-1)
        Device.getInstance().setBle(true)
        startActivity(Intent(this, B50DMainActivity::class.java))
    }

    override fun onConnectFailed(errorType: Int) {
        adapter.setSelect(-1)
        // The selection is cleared first, then the base class handles the failure.
        super.onConnectFailed(errorType)
    }
}
