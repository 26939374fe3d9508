/*
 * Adapter listing BleDevice entries, one row per distinct bleAddress, each showing name, address
 * and a loading indicator on the selected row.
 */
package com.draradex.localmode.daqin_b50d.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterDeviceListBinding
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter

class DeviceListAdapter : AbsBaseAdapter<BleDevice, LocalDaqinAdapterDeviceListBinding>()
{
    fun addDevice(device: BleDevice?)
    {
        if(device==null)return
        // Repeated reports of a listed address are ignored. A new device is appended and only the
        // new last row is notified.
        if(datas.any { it?.bleAddress == device.bleAddress })
        {
            return
        }
        datas.add(device)
        notifyItemInserted(itemCount - 1)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int)
    {
        val item = datas[position]!!
        holder.bindingView.tvDevName.text = item.bleName
        holder.bindingView.tvDevAddress.text = item.bleAddress
        // INVISIBLE rather than GONE keeps the indicator's space, so row height doesn't change
        // with selection.
        holder.bindingView.pbLoading.root.visibility = if(isSelected(position)){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
    }

    override fun bindView(parent: ViewGroup): LocalDaqinAdapterDeviceListBinding = LocalDaqinAdapterDeviceListBinding.inflate(LayoutInflater.from(context),parent,false)

}
