/*
 * Shows a snapshot of DaqinLink.log, one string per row, using the alarm-value row layout. Nothing
 * here refreshes the copy taken in initWidget, so entries logged while the screen is open appear
 * only after it is reopened. Clear empties both the shared log and the shown list.
 */
package com.draradex.localmode.daqin_b50d.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityDebugLogBinding
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterAlarmValueBinding
import com.draradex.localmode.daqin_b50d.model.DaqinLink
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter

/** The exchange log: every request and reply, back, and clear. */
class DebugLogActivity : AbsBaseActivity<LocalDaqinActivityDebugLogBinding>() {

    private val adapter = object : AbsBaseAdapter<String, LocalDaqinAdapterAlarmValueBinding>() {
        override fun bindView(parent: ViewGroup) =
            LocalDaqinAdapterAlarmValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.bindingView.tvAlarm.text = datas[position]
        }
    }

    override fun bindingView() = LocalDaqinActivityDebugLogBinding.inflate(layoutInflater)

    override fun initWidget() {
        bindingView.lvLog.layoutManager = LinearLayoutManager(this)
        bindingView.lvLog.adapter = adapter
        // The log is copied into a new ArrayList, so later appends to or clears of DaqinLink.log
        // do not change the list the adapter holds.
        adapter.datas = ArrayList(DaqinLink.log)
    }

    override fun initListener() {
        bindingView.ivBack.setOnClickListener { finish() }
        bindingView.tvClear.setOnClickListener {
            DaqinLink.log.clear()
            adapter.datas = ArrayList()
        }
    }
}
