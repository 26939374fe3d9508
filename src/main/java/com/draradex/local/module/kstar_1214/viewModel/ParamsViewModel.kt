/*
 * Loads one tab's classifications from a JSON asset and keeps their parameters' shown values in
 * step with the device. getClassificationList parses the asset named by asset, numbers all
 * parameters in one flat list and calls readValues. readValues turns each command group into a
 * read request, and readNext runs those requests one at a time. Each reply's register words are
 * stored in the classification's allRegisters by hex address, and after the last request every
 * parameter is parsed into display text. write converts a display value to raw register hex, sends
 * it with function 10 and re-reads everything on success.
 */
package com.draradex.local.module.kstar_1214.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.draradex.solar.baselib.constant.ByteLength
import com.draradex.solar.baselib.constant.Interaction
import com.draradex.solar.baselib.entity.item.Classification
import com.draradex.solar.baselib.entity.item.Parameter
import com.draradex.solar.baselib.model.BaseModel
import com.draradex.solar.baselib.model.command.modbus.SendModbus
import com.draradex.solar.baselib.util.ConversionUtil
import com.draradex.solar.baselib.util.MoshiUtil
import kotlin.math.roundToLong

/**
 * One tab's classifications from an asset: reads their command groups one after another and shows
 * each parameter's value; writes one parameter with function 10 and reads again.
 */
class ParamsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Must be set before getClassificationList, which opens this asset.
     */
    var asset = ""
    val parameters = MutableLiveData<ArrayList<Parameter>>(arrayListOf())
    private var classifications: List<Classification> = emptyList()

    fun getClassificationList() {
        val json = getApplication<Application>().assets.open(asset).bufferedReader().use { it.readText() }
        classifications = MoshiUtil.listFromJson(json, Classification::class.java)
        val all = ArrayList<Parameter>()
        classifications.forEach { all.addAll(it.parameters) }
        // Indexes follow classification order, then parameter order, across the whole flat list.
        all.forEachIndexed { index, parameter -> parameter.index = index }
        parameters.value = all
        readValues()
    }

    fun readValues() {
        val requests = ArrayList<Pair<Classification, SendModbus>>()
        classifications.forEach { classification ->
            classification.parameters.forEach { it.loading = true }
            classification.commandGroups.forEach {
                val start = ConversionUtil.hexToDec(it.startAddress, false, ByteLength.BYTES_2)
                val end = ConversionUtil.hexToDec(it.endAddress, false, ByteLength.BYTES_2)
                // The register count is end minus start plus one. For example, start 0010 and end
                // 0013 (16 to 19) give 4, sent as 2-byte hex.
                requests.add(classification to SendModbus(startAddress = it.startAddress,
                    addressSize = ConversionUtil.decToHex(end - start + 1, false, ByteLength.BYTES_2)))
            }
        }
        // Reassigning the same list makes LiveData notify observers, so the loading flags appear.
        parameters.value = parameters.value
        readNext(requests, 0)
    }

    private fun readNext(requests: List<Pair<Classification, SendModbus>>, index: Int) {
        if (index >= requests.size) {
            classifications.forEach { classification -> classification.parameters.forEach { parse(classification, it) } }
            parameters.value = parameters.value
            return
        }
        val (classification, send) = requests[index]
        // Each callback starts the next request, so requests never overlap. A null reply stores
        // nothing, and reading still moves on to the next request.
        BaseModel.send(send) { reply ->
            if (reply != null) {
                val start = ConversionUtil.hexToDec(send.startAddress, false, ByteLength.BYTES_2)
                // The reply value is split into 4-digit words, and the i-th word is stored under
                // address start + i in hex. For example, with start 16 the third word lands at 18.
                ConversionUtil.splitStringToArray(reply.valueField, 4).forEachIndexed { i, value ->
                    classification.allRegisters[ConversionUtil.decToHex(start + i, false, ByteLength.BYTES_2)] = value
                }
            }
            readNext(requests, index + 1)
        }
    }

    private fun parse(classification: Classification, parameter: Parameter) {
        parameter.loading = false
        parameter.values.clear()
        val hex = parameter.getFullRegisterValue(classification.allRegisters)
        // Values stay cleared for a parameter with no stored register text or one marked as a
        // label.
        if (hex.isEmpty() || parameter.isLable) return
        val dec = parameter.getFullRegisterDecValue(hex)
        when (parameter.interaction) {
            // A choice shows the option whose key equals the raw value, or the raw number when no
            // key matches. Other parameters show raw times ratio with decimalPlace digits plus the
            // unit. For example, raw 125 at ratio 0.1 with decimalPlace 1 shows 12.5.
            Interaction.SINGLE_CHOICE, Interaction.SINGLE_CHOICE_READ ->
                parameter.values.add(parameter.optionRanges.firstOrNull { it.key.toLong() == dec }?.value?.txt ?: dec.toString())
            else -> parameter.values.add(String.format("%.${parameter.decimalPlace}f", dec * parameter.ratio) + parameter.unit)
        }
    }

    /** Writes [viewValue] (display units, or an option key for a choice) to the parameter's registers. */
    fun write(parameter: Parameter, viewValue: String, onDone: (Boolean) -> Unit) {
        // A single choice sends the option key unchanged. Any other value is divided by ratio and
        // rounded; for example, 12.5 at ratio 0.1 gives 125.
        val raw = if (parameter.interaction == Interaction.SINGLE_CHOICE) viewValue.toLong()
        else (viewValue.toDouble() / parameter.ratio).roundToLong()
        // Left-padded with zeros to 4 digits per register address, so a value spanning two
        // registers is sent as 8 digits.
        val hex = ConversionUtil.decToHex(raw, parameter.isSigned, parameter.byteLength)
            .padStart(parameter.registerAddresses.size * 4, '0')
        val send = SendModbus(functionCode = "10", startAddress = parameter.registerAddresses[0],
            addressSize = ConversionUtil.decToHex(parameter.registerAddresses.size.toLong(), false, ByteLength.BYTES_2),
            valueField = hex)
        BaseModel.send(send) { reply ->
            onDone(reply != null)
            // onDone reports the outcome first. A successful write then re-reads every
            // classification, so the shown values come from the device.
            if (reply != null) readValues()
        }
    }
}
