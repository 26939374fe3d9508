/*
 * Keeps its own BaseModel and an in-memory list of sent and received lines shown in a
 * RecyclerView. A send validates the hex, lists it at once and builds a LogPoint from
 * DeviceManager. It then runs the request on a new thread. The callback fills in the timings and
 * outcome, stores the LogPoint in the log database, and lists the reply on the UI thread. The list
 * lasts only as long as the activity.
 */
package com.draradex.regerabusinesskit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.model.BaseModel
import com.draradex.regerabusinesskit.model.ModelCallback
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerabusinesskit.view.widget.DefaultToast
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.db.LogPointDatabase
import com.draradex.regerakit.entity.DebugCommand
import com.draradex.regerakit.entity.LogPoint
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.calculationCRC16
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Raw debug console: a hex Modbus command typed by the user is sent as it is (goal 0 wrapped for
 * the inverter, goal 1 bare), and each command and reply is listed and logged.
 */
class DebugActivity : AppCompatActivity() {

    private val model = BaseModel()
    /**
     * Backs CommandAdapter; it is changed only on the UI thread, through addCommand.
     */
    private val commands = ArrayList<DebugCommand>()
    private lateinit var etCommand: AppCompatEditText
    private lateinit var spGoals: Spinner
    private lateinit var lvCommands: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regerakit_activity_debug)
        // The !! makes a missing view fail at start-up rather than later.
        etCommand = findViewById<AppCompatEditText>(R.id.et_command)!!
        spGoals = findViewById<Spinner>(R.id.spDebugGoals)!!
        lvCommands = findViewById<RecyclerView>(R.id.lv_command_list)!!
        // The goal spinner shows only when the launch intent sets showGoals; while hidden, its
        // selection still decides the goal.
        spGoals.visibility = if (intent.getBooleanExtra("showGoals", false)) View.VISIBLE else View.GONE
        lvCommands.layoutManager = LinearLayoutManager(this)
        lvCommands.adapter = CommandAdapter()
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.btn_calc_crc)!!.setOnClickListener {
            val command = inputCommand()
            // The CRC is appended to the cleaned text, which replaces the field's content; an
            // empty field is left as it is.
            if (command.isNotEmpty()) etCommand.setText(command + calculationCRC16(command))
        }
        findViewById<View>(R.id.btn_send)!!.setOnClickListener { send(inputCommand()) }
    }

    /**
     * Example: "01 03 00 0a" becomes "0103000A".
     */
    private fun inputCommand(): String = etCommand.text.toString().replace(" ", "").uppercase()

    private fun now(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

    private fun send(command: String) {
        // Rejects fewer than 4 hex digits, an odd count, or any non-hex character. Example:
        // "0103A" fails on its length, and "01G3" on the G.
        if (command.length < 4 || command.length % 2 != 0 || !command.all { it in "0123456789ABCDEF" }) {
            DefaultToast(this, getString(R.string.regerakit_debug_toast0)).show()
            return
        }
        // The command is listed before the request starts, so it appears even if no reply comes.
        addCommand(DebugCommand(true, now(), command))
        // coerceAtLeast(0) turns a spinner with no selection, position -1, into goal 0.
        val modbus = SendModbus(functionCode = "", startAddress = "", endAddress = "",
            defaultContent = command, goalType = spGoals.selectedItemPosition.coerceAtLeast(0))
        val logPoint = LogPoint(DeviceManager.deviceSN).apply {
            connectionName = "AP_" + DeviceManager.deviceSN
            // Wifi is logged as AP, and any other communication type as AT.
            communicationMode = if (DeviceManager.communicationType == CommunicationType.Wifi) LogPoint.CommunicationModeType.AP else LogPoint.CommunicationModeType.AT
            childDeviceSensor = DeviceManager.sensor
            functionName = LogPoint.FunctionNameType.DEBUG
            orderType = LogPoint.OrderType.DEBUG
            orderContent = command
            uid = DeviceManager.userId
            appName = DeviceManager.appName
            requestTime = System.currentTimeMillis()
        }
        // The request and the database insert run off the UI thread; only the list update goes
        // back to it.
        thread {
            model.sendCommand(modbus, object : ModelCallback {
                override fun replySuccess(replyModbus: ReplyModbus) = done(replyModbus.toString(), null)

                // A failure that brings no reply is listed as "no data".
                override fun replyFailed(replyModbus: ReplyModbus?, replyFailedCode: ReplyFailedCode) =
                    done(replyModbus?.toString() ?: "no data", replyFailedCode)

                private fun done(reply: String, failed: ReplyFailedCode?) {
                    logPoint.responseTime = System.currentTimeMillis()
                    // Example: a request at 1000 ms and a reply at 1350 ms give a costMillis of
                    // 350.
                    logPoint.costMillis = logPoint.responseTime - logPoint.requestTime
                    logPoint.operateTime = logPoint.responseTime
                    if (failed != null) {
                        logPoint.orderStatus = LogPoint.OrderStatusType.FAIL
                        // A Timeout maps to ERROR1 and any other failure to ERROR2; on success the
                        // status and reason keep the LogPoint defaults.
                        logPoint.errorReason = if (failed == ReplyFailedCode.Timeout) LogPoint.ErrorReasonType.ERROR1 else LogPoint.ErrorReasonType.ERROR2
                    }
                    // The record is stored for success and failure alike, before the reply is
                    // listed.
                    LogPointDatabase.getInstance(applicationContext).logPointDao().insertLogPoint(logPoint)
                    runOnUiThread { addCommand(DebugCommand(false, now(), reply)) }
                }
            })
        }
    }

    private fun addCommand(command: DebugCommand) {
        commands.add(command)
        // Notifies only the new last row; for example, the third entry is inserted at index 2.
        lvCommands.adapter?.notifyItemInserted(commands.size - 1)
    }

    private inner class CommandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.regerakit_adapter_debug_command_list, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val command = commands[position]
            // Sent lines start with "> " and replies with "< ".
            holder.itemView.findViewById<TextView>(R.id.tv_send_time)!!.text = (if (command.isSend) "> " else "< ") + command.time
            holder.itemView.findViewById<TextView>(R.id.tv_command_send)!!.text = command.commandContainSpaces()
        }

        override fun getItemCount(): Int = commands.size
    }
}
