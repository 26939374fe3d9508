/*
 * Drives a screen of device settings by reading and writing Modbus registers and turning them into
 * view text. A read starts at getItemListValue and walks the category's command groups one at a
 * time through getValues, encapsulateReadModbus, sendCommand and onReadComplete. Each reply word
 * is stored in category.allRegisters, keyed by hex address, and after the last group every item is
 * parsed into viewValues and the list is published. Each set*Value method fills a log record,
 * converts the user's choice to hex and hands it to setValue, which writes it and then re-reads
 * the selected category. The UI learns of dialogs, loading and results only through the LiveData
 * fields.
 */
package com.draradex.regerabusinesskit.viewModel

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.model.BaseModel
import com.draradex.regerabusinesskit.model.ModelCallback
import com.draradex.regerabusinesskit.model.ParsingException
import com.draradex.regerabusinesskit.model.command.modbus.ReplyModbus
import com.draradex.regerabusinesskit.model.command.modbus.SendModbus
import com.draradex.regerakit.constant.ByteLengthType
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.regerakit.db.LogPointDatabase
import com.draradex.regerakit.entity.LogPoint
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.ExtensionItemOption
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.manager.getByteLength
import com.draradex.regerakit.manager.isUnsigned
import com.draradex.regerakit.manager.parsingHexValueOfDateTime
import com.draradex.regerakit.manager.parsingHexValueOfInputNum
import com.draradex.regerakit.manager.parsingHexValueOfInputTxt
import com.draradex.regerakit.manager.parsingHexValueOfMultipleChoice
import com.draradex.regerakit.manager.parsingHexValueOfOnOff
import com.draradex.regerakit.manager.parsingHexValueOfSingleChoice
import com.draradex.regerakit.manager.parsingHexValueOfTimeQuantum
import com.draradex.regerakit.manager.parsingViewValueOfDateTime
import com.draradex.regerakit.manager.parsingViewValueOfInputNum
import com.draradex.regerakit.manager.parsingViewValueOfInputTxt
import com.draradex.regerakit.manager.parsingViewValueOfMultipleChoice
import com.draradex.regerakit.manager.parsingViewValueOfOnOff
import com.draradex.regerakit.manager.parsingViewValueOfSingleChoice
import com.draradex.regerakit.util.GPSUtil
import com.draradex.regerakit.util.decToHex
import com.draradex.regerakit.util.hexToDec
import com.draradex.regerakit.util.phoneBrand
import com.draradex.regerakit.util.phoneModel
import com.draradex.regerakit.util.systemVersion
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Abstract because subclasses must supply specialParsingItemsOfRead. Any method that is open may
 * be overridden, so a subclass that changes one step of the read chain must keep the
 * commandGroupIndex and getValueEnable bookkeeping intact.
 */
abstract class ItemListViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Guards against overlapping reads. It is cleared when a read starts and set again only when
     * the chain ends: in getValues when a category has no commands, or in onReadComplete after the
     * last group. A second getItemListValue call during a read is therefore ignored.
     */
    private var getValueEnable = true

    /**
     * Transport used by sendCommand; each ViewModel creates its own instance.
     */
    val model = BaseModel()

    /**
     * True when the first secondary menu holds an item whose first command spans several
     * registers; set by refreshBatchSettingView.
     */
    val batchSettingLiveData = MutableLiveData<Boolean>()
    val itemListLiveData = MutableLiveData<ArrayList<TabCategory>>()
    /**
     * Posted once per finished read with the menu list whose items now carry parsed viewValues,
     * unlike itemListLiveData, which carries the structure without values.
     */
    val itemListValueLiveData = MutableLiveData<ArrayList<TabCategory>>()
    /**
     * Each dialog stream receives the item to edit; showInteractionDialog picks the stream by
     * interaction type.
     */
    val inputNumDialog = MutableLiveData<ExtensionItem>()
    val inputTxtDialog = MutableLiveData<ExtensionItem>()
    val singleChoiceDialog = MutableLiveData<ExtensionItem>()
    val multipleChoiceDialog = MutableLiveData<ExtensionItem>()
    val dateTimeDialog = MutableLiveData<ExtensionItem>()
    val timeQuantumPicker = MutableLiveData<ExtensionItem>()
    /**
     * Carries a string resource id for the loading text; hideLoading only needs a new value to
     * notify observers.
     */
    val showLoading = MutableLiveData<Int>()
    val hideLoading = MutableLiveData<Int>()
    /**
     * Set to true after a write gets a successful reply; failures show a toast instead and post
     * nothing here.
     */
    val writeSuccessLiveData = MutableLiveData<Boolean>()

    lateinit var categoryListResData: ArrayList<TabCategory>
    /**
     * The JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setSelectCategory function below. selectCategory is re-read after every write, so it must be
     * set before any set*Value call or the lateinit access throws.
     */
    @set:JvmName("selectCategoryValue")
    lateinit var selectCategory: TabCategory

    fun setSelectCategory(category: TabCategory) { selectCategory = category }
    var selectCategoryPosition = 0

    /**
     * Index into category.commands of the group being read; reset to 0 per read, advanced by
     * onReadComplete and read by encapsulateReadModbus.
     */
    var commandGroupIndex = 0

    /**
     * Log record shared by reads and writes; setCommonLogPoint replaces it with a new object, so
     * code that runs later must hold its own reference when a record has to survive that.
     */
    lateinit var mLogPoint: LogPoint

    protected fun showLoadingDialog(@StringRes resId: Int = -1) {
        showLoading.value = resId
    }

    protected fun hideLoadingDialog() {
        hideLoading.value = -1
    }

    protected fun showWriteSuccessDialog( success : Boolean) {
        writeSuccessLiveData.value = success
    }

    /**
     * Publishes the batch flag and the item structure only; no register values are requested here.
     */
    open fun getItemList(category: TabCategory) {
        refreshBatchSettingView(category)
        refreshItemList(category.secondaryMenuList)
    }

    /**
     * Looks only at the first secondary menu and each item's first command, so a category with no
     * secondary menus throws. The scan stops at the first item without commands and keeps whatever
     * was found before it. For example, first commands spanning 0010–0010 and then 0010–0012 give
     * true, while an empty-command item placed first gives false.
     */
    protected open fun refreshBatchSettingView(category: TabCategory) {
        val flag = category.secondaryMenuList[0].items.run {
            var hasBatch = false
            run loop@{
                forEach { item ->
                    if (item.commands.isEmpty()) return@loop
                    val commandAction = item.commands[0]
                    if (commandAction.startAddress != commandAction.endAddress) {
                        hasBatch = true
                        return@loop
                    }
                }
            }
            hasBatch
        }
        batchSettingLiveData.value = flag
    }

    protected open fun refreshItemList(menuList: ArrayList<TabCategory>) {
        itemListLiveData.value = menuList
    }

    protected open fun refreshItemListValue(menuList: ArrayList<TabCategory>){
        itemListValueLiveData.value = menuList
    }

    /**
     * Clears every cached register to an empty string so values from an earlier read cannot leak
     * into this one if a group fails, then starts the group chain at index 0.
     */
    open fun getItemListValue(category: TabCategory) {
        if (!getValueEnable) return
        getValueEnable = false
        showLoadingDialog(R.string.regerakit_loading0)
        commandGroupIndex = 0
        category.allRegisters.keys.forEach {
            category.allRegisters[it] = ""
        }
        getValues(category)
    }

    /**
     * Builds a fresh log record from the connected device and the phone. Reads call it once per
     * command group, and every set*Value calls it before filling orderContent, so those fields
     * must be set after this call.
     */
    protected fun setCommonLogPoint(){
        mLogPoint = LogPoint(DeviceManager.deviceSN)
        mLogPoint.connectionName = "AP_" + DeviceManager.deviceSN
        mLogPoint.communicationMode =
            if (DeviceManager.communicationType == CommunicationType.Wifi) LogPoint.CommunicationModeType.AP else LogPoint.CommunicationModeType.AT
        mLogPoint.childDeviceSensor = DeviceManager.sensor
        mLogPoint.collectorModel = DeviceManager.collectorModel
        mLogPoint.appName = DeviceManager.appName
        mLogPoint.appVersion = "2.0.0"
        mLogPoint.phoneBrand = phoneBrand()
        mLogPoint.phoneModel = phoneModel()
        mLogPoint.phoneSystemVersion = systemVersion()
        mLogPoint.uid = DeviceManager.userId
        mLogPoint.country = GPSUtil.getInstance().getProvince(app)
        mLogPoint.operateTime = System.currentTimeMillis()
    }

    /**
     * One step of the read chain, reading the group at commandGroupIndex. The finally block always
     * runs onReadComplete, so a failed or empty reply only skips storing that group and the chain
     * still advances. Only ParsingException is caught and shown as a toast; other errors still
     * pass through finally.
     */
    open fun getValues(category: TabCategory) {
        setCommonLogPoint()
        if (category.commands.size == 0) {
            getValueEnable = true
            hideLoadingDialog()
            return
        }
        // The reply is awaited on the IO dispatcher and handled on Main, so LiveData and
        // allRegisters are touched from the main thread.
        viewModelScope.launch {
            val sendModbus = encapsulateReadModbus(category)
            var replyModbus: ReplyModbus? = null
            try {
                withContext(Dispatchers.IO) {
                    replyModbus = sendCommand(sendModbus)
                }
                withContext(Dispatchers.Main) {
                    // A reply without hex stores nothing, leaving those registers as the empty
                    // strings set by getItemListValue.
                    replyModbus?.apply {
                        hex?.let {
                            matchingRegisterValuesInRead(
                                sendModbus.startAddress.orEmpty(),
                                sendModbus.endAddress.orEmpty(),
                                it,
                                category
                            )
                        }
                    }
                }
            } catch (e: ParsingException) {
                // Abnormal and missing replies get different toasts; other ParsingException
                // subtypes pass silently.
                withContext(Dispatchers.Main) {
                    when (e) {
                        is ParsingException.AbnormalReplyException -> {
                            Toast.makeText(app, "接收刷新解析错误", Toast.LENGTH_SHORT).show()
                        }
                        is ParsingException.NoReplyException -> {
                            Toast.makeText(app, "未接收到回复", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                        else -> {}
                    }
                }
            } finally {
                withContext(Dispatchers.Main) {
                    onReadComplete(category)
                }
            }


        }

    }

    /**
     * Reads the whole address range of the current group with that group's own read function code.
     */
    protected open fun encapsulateReadModbus(category: TabCategory): SendModbus {
        val commandAction = category.commands[commandGroupIndex]
        return SendModbus(
            startAddress = commandAction.startAddress,
            endAddress = commandAction.endAddress,
            functionCode = commandAction.readCode.value
        )
    }

    /**
     * On success it refreshes the whole selected category through getItemListValue, which is
     * dropped if a read is already running. The write's log record is stored whether the write
     * succeeded or failed.
     */
    open fun setValue(item: ExtensionItem, hex: String) {
        mLogPoint.orderName = item.title.zh
        mLogPoint.orderType = LogPoint.OrderType.WRITE
        mLogPoint.operateTime = System.currentTimeMillis()
        // The re-read after the write makes a new mLogPoint, so the write's own one is kept here.
        val writeLogPoint = mLogPoint
        viewModelScope.launch {
            showLoadingDialog(R.string.regerakit_loading1)
            val sendModbus = encapsulateWriteModbus(item, hex)
            try {
                withContext(Dispatchers.IO) {
                    // The reply content is ignored; reaching the next step without an exception is
                    // what counts as success.
                    sendCommand(sendModbus)
                }
                withContext(Dispatchers.Main) {
                    showWriteSuccessDialog(true)
                    getItemListValue(selectCategory)
                }
            }catch (e: ParsingException) {
                withContext(Dispatchers.Main) {
                    when(e) {
                        is ParsingException.AbnormalReplyException -> {
                            Toast.makeText(app, "接收刷新解析错误", Toast.LENGTH_SHORT).show()
                        }
                        is ParsingException.NoReplyException -> {
                            Toast.makeText(app, "未接收到回复", Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }finally {
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                }
                // 保存日志
                withContext(Dispatchers.IO) {
                    savedb(writeLogPoint)
                }
            }

        }

    }

    /**
     * The item's first command supplies only the write function code. The address range runs from
     * the first to the last entry of currentAddresses, so an item with one address starts and ends
     * at the same register, and an empty list throws.
     */
    protected open fun encapsulateWriteModbus(item: ExtensionItem, hex: String): SendModbus {
        val function = item.commands[0].writeCode.value
        return SendModbus(
            functionCode = function,
            valueField = hex,
            startAddress = item.currentAddresses[0],
            endAddress = item.currentAddresses[item.currentAddresses.size - 1]
        )
    }

    /**
     * Turns the callback API of model.sendCommand into a suspending call that resumes once. An
     * Abnormal failure becomes AbnormalReplyException carrying the reply's text. Any other failure
     * code is reported as NoReplyException tagged Timeout, whatever the original code was.
     */
    open suspend fun sendCommand(modbus: SendModbus) = suspendCoroutine <ReplyModbus> { cont->
        model.sendCommand(modbus,object : ModelCallback{
            override fun replySuccess(replyModbus: ReplyModbus) {
                cont.resume(replyModbus)
            }

            override fun replyFailed(
                replyModbus: ReplyModbus?,
                replyFailedCode: ReplyFailedCode
            ) {
                when (replyFailedCode) {
                    ReplyFailedCode.Abnormal -> {
                        cont.resumeWithException(
                            ParsingException.AbnormalReplyException(replyFailedCode,replyModbus.toString())
                        )
                    }
                    else -> {
                        cont.resumeWithException(
                            ParsingException.NoReplyException(ReplyFailedCode.Timeout)
                        )
                    }
                }
            }

        })
    }

    /**
     * Maps an itemCode to a parser that receives all registers and the item and returns view text;
     * a null result is shown as "--". Items with a matching code skip the built-in parsing by
     * interaction type.
     */
    abstract fun specialParsingItemsOfRead(): Map<String, ((HashMap<String, String>, ExtensionItem) -> String?)>

    /**
     * Stores the reply only when its word count equals the requested range; otherwise nothing is
     * written. For example, start 0010 and end 0012 decode to 16 and 18, which is three registers.
     * A three-element reply then stores values[0..2] under the keys decToHex gives for 16, 17 and
     * 18.
     */
    open fun matchingRegisterValuesInRead(
        startAddress: String,
        endAddress: String,
        values: Array<String>,
        category: TabCategory
    ) {
        val startDec = hexToDec(startAddress, false, ByteLengthType.Length2)
        val endDec = hexToDec(endAddress, false, ByteLengthType.Length2)
        val registerCount = (endDec - startDec + 1).toInt()
        if (registerCount != values.size) return
        for (index in 0 until registerCount) {
            val hex = decToHex((index + startDec), false, ByteLengthType.Length2)
            category.allRegisters[hex] = values[index]
        }
    }

    /**
     * After any group but the last, this advances the index, re-enters getValues and returns.
     * After the last group it parses every item of every secondary menu. With three groups it runs
     * three times: indexes 0 and 1 trigger another read, and index 2 does the parsing.
     */
    suspend fun onReadComplete(category: TabCategory) {
        if (commandGroupIndex != category.commands.size - 1) {
            commandGroupIndex++
            getValues(category)
            return
        }
        // Released here, before parsing, because no further group will be sent.
        getValueEnable = true
        val allRegisters = category.allRegisters
        category.secondaryMenuList.forEach {
            it.items.forEach { item ->
                mLogPoint.orderName = item.title.zh
                mLogPoint.orderType = LogPoint.OrderType.READ
                // Cleared so repeated reads do not append to old values.
                item.viewValues.clear()
                val specialParsingItems = specialParsingItemsOfRead()
                var isSpecial = false
                for ((key, parser) in specialParsingItems) {
                    if (key != item.itemCode) continue
                    //value - function
                    val transValue =
                        parser.invoke(allRegisters, item) ?: "--"
                    // Numeric values get the item's unit appended in the log but not in
                    // viewValues.
                    mLogPoint.orderContent = if (item.interactionType == InteractionType.InputNum) {
                        transValue + item.unit
                    }else transValue
                    item.viewValues.add(transValue)
                    isSpecial = true
                    break
                }
                if (!isSpecial) {
                    when (item.interactionType) {
                        InteractionType.InputNum -> {
                            val parsingViewValueOfInputNum =
                                parsingViewValueOfInputNum(allRegisters, item)
                            mLogPoint.orderContent =
                                parsingViewValueOfInputNum + item.unit
                            item.viewValues.add(parsingViewValueOfInputNum)
                        }
                        InteractionType.InputTxt -> {
                            val parsingViewValueOfInputTxt =
                                parsingViewValueOfInputTxt(allRegisters, item)
                            mLogPoint.orderContent = parsingViewValueOfInputTxt
                            item.viewValues.add(parsingViewValueOfInputTxt)
                        }
                        InteractionType.SingleChoice -> {
                            val parsingViewValueOfSingleChoice =
                                parsingViewValueOfSingleChoice(allRegisters, item)
                            mLogPoint.orderContent = parsingViewValueOfSingleChoice
                            item.viewValues.add(parsingViewValueOfSingleChoice)
                        }
                        InteractionType.MultipleChoice -> {
                            val parsingViewValueOfMultipleChoice =
                                parsingViewValueOfMultipleChoice(allRegisters, item)
                            // An empty selection shows "--" but logs an empty string. Otherwise
                            // each option becomes its own view entry, and the log holds the
                            // options with a comma after each one.
                            val total = StringBuilder("")
                            if (parsingViewValueOfMultipleChoice.isEmpty()) {
                                total.append("")
                                item.viewValues.add("--")
                            } else {
                                parsingViewValueOfMultipleChoice.forEach { viewValue ->
                                    total.append(viewValue).append(",")
                                }
                                item.viewValues.addAll(parsingViewValueOfMultipleChoice)
                            }
                            mLogPoint.orderContent = if (total.isNotEmpty()) total.substring(0,total.length) else ""
                        }
                        InteractionType.DateTime -> {
                            val parsingViewValueOfDateTime =
                                parsingViewValueOfDateTime(allRegisters, item)
                            mLogPoint.orderContent = parsingViewValueOfDateTime
                            item.viewValues.add(parsingViewValueOfDateTime)
                        }
                        InteractionType.OnOff -> {
                            val parsingViewValueOfOnOff =
                                parsingViewValueOfOnOff(allRegisters, item)
                            mLogPoint.orderContent = parsingViewValueOfOnOff
                            item.viewValues.add(parsingViewValueOfOnOff)
                        }
                        else -> {}
                    }
                }
                // 将读到的数据转存为日志信息 然后存入数据库中
                // 通过IO线程写入数据库
                withContext(Dispatchers.IO){
                    savedb()
                }
            }
        }
        // Published once after all items are parsed; the loading dialog opened by getItemListValue
        // is then dismissed.
        refreshItemListValue(category.secondaryMenuList)
        hideLoadingDialog()
    }

    /**
     * Defaults to the shared mLogPoint. It does blocking database work, so callers run it on the
     * IO dispatcher.
     */
    private fun savedb(logPoint: LogPoint = mLogPoint) {
        LogPointDatabase.getInstance(app.applicationContext).logPointDao().insertLogPoint(logPoint)
        Log.i("日志", "存储记录$logPoint")
    }

    open fun setInputNumValue(
        category: TabCategory,
        item: ExtensionItem,
        inputValue: String
    ) {
        setCommonLogPoint()
        mLogPoint.orderContent = inputValue+item.unit
        setValue(
            item, parsingHexValueOfInputNum(
                category.allRegisters, item, inputValue.toDouble()
            )
        )
    }

    open fun setInputTextValue(
        category: TabCategory,
        item: ExtensionItem,
        inputValue: String
    ) {
        setCommonLogPoint()
        mLogPoint.orderContent = inputValue
        setValue(
            item, parsingHexValueOfInputTxt(
                category.allRegisters, item, inputValue
            )
        )
    }

    /**
     * Logs the option's zh label, but encodes the option itself into hex against the current
     * register cache.
     */
    open fun setSingleChoiceValue(
        category: TabCategory,
        item: ExtensionItem,
        selectOption: ExtensionItemOption
    ) {
        setCommonLogPoint()
        mLogPoint.orderContent = selectOption.value.zh
        setValue(
            item, parsingHexValueOfSingleChoice(category.allRegisters, item, selectOption)
        )
    }

    /**
     * The log text has a comma after every chosen option; an empty selection logs an empty string.
     */
    open fun setMultipleChoiceValue(
        category: TabCategory,
        item: ExtensionItem,
        selectOptions: ArrayList<ExtensionItemOption>
    ) {
        val history = StringBuilder("")
        selectOptions.forEach {
            history.append(it.value.zh)
            history.append(",")
        }
        setCommonLogPoint()
        mLogPoint.orderContent = history.substring(0,history.length)

        setValue(
            item, parsingHexValueOfMultipleChoice(
                category.allRegisters, item, selectOptions
            )
        )
    }

    /**
     * The log stores the chosen date in yyyy-MM-dd HH:mm:ss form, while the device receives the
     * hex built from the same Date.
     */
    open fun setDateTimeValue(category: TabCategory, item: ExtensionItem, date: Date) {
        setCommonLogPoint()
        val format =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        mLogPoint.orderContent = format.format(date)
        setValue(
            item, parsingHexValueOfDateTime(category.allRegisters, item, date)
        )
    }

    /**
     * Logged as start and end in hours and minutes joined by a dash, for example 08:00-17:30.
     */
    open fun setTimeQuantumValue(
        category: TabCategory,
        item: ExtensionItem,
        startTime: Date,
        endTime: Date
    ) {
        setCommonLogPoint()
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        mLogPoint.orderContent = format.format(startTime) + "-" + format.format(endTime)
        setValue(
            item, parsingHexValueOfTimeQuantum(
                category.allRegisters, item, startTime, endTime
            )
        )
    }

    /**
     * Requires at least two options: options[0] labels the off state and options[1] the on state
     * in the log.
     */
    open fun setOnOffValue(category: TabCategory, item: ExtensionItem, on: Boolean) {
        setCommonLogPoint()
        mLogPoint.orderContent = if(on) item.options[1].value.zh else item.options[0].value.zh
        setValue(
            item, parsingHexValueOfOnOff(category.allRegisters, item, on)
        )
    }

    /**
     * Sends options[0].key converted to hex, with signedness and byte length taken from the item's
     * parser rule; the item needs at least one option.
     */
    open fun setExecuteValue(category: TabCategory, item: ExtensionItem) {
        setCommonLogPoint()
        mLogPoint.orderContent = item.options[0].value.zh
        setValue(
            item, decToHex(
                item.options[0].key,
                isUnsigned(item.parserRuleType), getByteLength(item.parserRuleType)
            )
        )
    }

    /**
     * Interaction types not listed here, OnOff among them, open no dialog.
     */
    fun showInteractionDialog(item: ExtensionItem) {
        when (item.interactionType) {
            InteractionType.InputNum -> {
                inputNumDialog.value = item
            }
            InteractionType.InputTxt -> {
                inputTxtDialog.value = item
            }
            InteractionType.SingleChoice -> {
                singleChoiceDialog.value = item
            }
            InteractionType.MultipleChoice -> {
                multipleChoiceDialog.value = item
            }
            InteractionType.DateTime -> {
                // A DateTime item whose dateTimeType is TimeQuantum opens the range picker instead
                // of the date dialog.
                if (item.dateTimeType == DateTimeType.TimeQuantum) {
                    timeQuantumPicker.value = item
                } else {
                    dateTimeDialog.value = item
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Maps Calendar's Sunday-first numbering to Monday=1 through Sunday=7. Sunday gives
     * DAY_OF_WEEK 1, index 0, result 7; Wednesday gives 4, index 3, result 3.
     */
    protected fun getWeekOfDate(date: Date): Int {
        val weekIndex = arrayOf(7, 1, 2, 3, 4, 5, 6)
        val cal = Calendar.getInstance()
        cal.time = date
        var week = cal.get(Calendar.DAY_OF_WEEK) - 1
        week = if (week < 0) 0 else week
        return weekIndex[week]
    }
}
