/*
 * Edits the network target and serial number kept in the TestService and Device singletons, and
 * starts the main screen over either transport. The fields are filled from those singletons at
 * start, and only Confirm writes them back. The transport flag on Device is set just before the
 * main screen opens: false from the network button, true once a Bluetooth reconnect succeeds.
 */
package com.draradex.localmode.daqin_b50d.view.activity

import android.content.Intent
import android.view.View
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityTestBinding
import com.draradex.localmode.daqin_b50d.entity.Device
import com.draradex.localmode.daqin_b50d.task.TestService
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity
import com.draradex.localmodelibraryble.helper.BleHelper

/**
 * The test screen: the logger's IP, port and serial number (confirm stores them), open over Wi-Fi,
 * find Bluetooth devices, reconnect the last one, and show or hide the address fields.
 */
class TestActivity : AbsBaseActivity<LocalDaqinActivityTestBinding>() {

    override fun bindingView() = LocalDaqinActivityTestBinding.inflate(layoutInflater)

    override fun initWidget() {
        bindingView.etIP.setText(TestService.getInstance().serviceIp)
        bindingView.etPort.setText(TestService.getInstance().servicePort.toString())
        bindingView.etSN.setText(Device.getInstance().deviceSN ?: "")
    }

    override fun initListener() {
        bindingView.btnConfirm.setOnClickListener {
            TestService.getInstance().setServiceIpAndPort(bindingView.etIP.text.toString().trim(),
                bindingView.etPort.text.toString().trim().toIntOrNull() ?: -1)
            Device.getInstance().deviceSN = bindingView.etSN.text.toString().trim()
        }
        bindingView.btnTest.setOnClickListener {
            Device.getInstance().setBle(false)
            startActivity(Intent(this, B50DMainActivity::class.java))
        }
        bindingView.btnBle.setOnClickListener { startActivity(Intent(this, DeviceListActivity::class.java)) }
        bindingView.btnBleAuto.setOnClickListener {
            initBLE()
            BleHelper.getInstance().reConnectDevice()
        }
        bindingView.btnChange.setOnClickListener {
            // Toggles lyTest between VISIBLE and GONE; a view in the INVISIBLE state also becomes
            // VISIBLE.
            bindingView.lyTest.visibility = if (bindingView.lyTest.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun onConnectSuccess(device: cn.com.heaton.blelibrary.ble.model.BleDevice) {
        Device.getInstance().setBle(true)
        startActivity(Intent(this, B50DMainActivity::class.java))
    }
}
