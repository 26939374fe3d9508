/*
 * Models one device setting that is backed by one or more registers. It joins the hex values of
 * its registers in list order and decodes them using a width and sign chosen from the parser rule.
 * It also formats and checks the allowed input ranges and decides whether the setting can be
 * written. The serialized fields describe the setting, while the transient fields hold runtime
 * state and parsing callbacks that callers assign. readResolve rebuilds the object after Java
 * deserialization so that those transient fields get their defaults.
 */
package com.draradex.solar.baselib.entity.item

import android.text.TextUtils
import com.draradex.solar.baselib.constant.ByteLength
import com.draradex.solar.baselib.constant.Interaction
import com.draradex.solar.baselib.constant.ParserRule
import com.draradex.solar.baselib.util.ConversionUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
data class Parameter(var title: Title = Title(),
                     var registerAddresses: ArrayList<String> = arrayListOf(),
                     var interaction: Interaction = Interaction.NORMAL,
                     var optionRanges: ArrayList<OptionRange> = arrayListOf(),
                     var inputRanges: ArrayList<InputRange> = arrayListOf(),
                     var parserRule: ParserRule = ParserRule.U16,
                     var ratio: Double = 1.0,
                     var decimalPlace: Int = 0,
                     var unit: String = "") : Serializable {
    @Transient
    var index = 0

    @Transient
    var loading = false

    @Transient
    var id: Int = 1

    @Transient
    val values = arrayListOf<String>()

    // Parsing callbacks are no-ops until a caller assigns real ones
    @Transient
    var parsingValuesFun: (classification: Classification, item: Parameter) -> Unit = { _, _ -> }

    @Transient
    var parsingHexByNormalFun: (modifyResult: HashMap<String, String>, param: Parameter, inputValue: String) -> String = { _, _, _ -> "" }

    @Transient
    var parsingHexBySingleChoiceFun: (modifyResult: HashMap<String, String>, param: Parameter, optionRange: OptionRange) -> String = { _, _, _ -> "" }

    @Transient
    var parsingHexByMultipleChoiceFun: (modifyResult: HashMap<String, String>, param: Parameter, optionRanges: ArrayList<OptionRange>) -> String = { _, _, _ -> "" }

    @Transient
    var parsingHexByTimeFun: (modifyResult: HashMap<String, String>, param: Parameter, time: Date) -> String = { _, _, _ -> "" }

    // Deserializing skips the initializers, so the copy gives the transient fields their defaults
    private fun readResolve(): Any = copy()

    /**
     * A NO_PARSING rule marks the parameter as a label, so it has no decoded value.
     */
    val isLable: Boolean
        get() = parserRule == ParserRule.NO_PARSING

    val isSigned: Boolean
        get() = parserRule == ParserRule.S8 || parserRule == ParserRule.S16 || parserRule == ParserRule.S32

    /**
     * ParserRule.NO_PARSING and any other unlisted rule fall back to two bytes, the same width as
     * U16.
     */
    val byteLength: ByteLength
        get() = when (parserRule) {
            ParserRule.U8, ParserRule.S8 -> ByteLength.BYTES_1
            ParserRule.U16, ParserRule.S16 -> ByteLength.BYTES_2
            ParserRule.U32, ParserRule.S32 -> ByteLength.BYTES_4
            else -> ByteLength.BYTES_2 //默认2个byte
        }

    /**
     * A missing or empty register returns "" for the whole value, so a partial value is never
     * decoded. For example, addresses ["A","B"] with "0001" and "0002" give "00010002".
     */
    fun getFullRegisterValue(allRegisters: HashMap<String, String>): String {
        val hex = StringBuilder()
        registerAddresses.forEach {
            val v = allRegisters[it]
            if (TextUtils.isEmpty(v)) {
                return ""
            } else {
                hex.append(v)
            }
        }
        return hex.toString()
    }

    /**
     * The signedness and byte width both come from parserRule, so changing the rule changes how
     * the same hex is read.
     */
    fun getFullRegisterDecValue(hex: String): Long = ConversionUtil.hexToDec(hex, isSigned, byteLength)

    /**
     * With decimalPlace 1 and ranges 0–10 and 20–30, this gives "0.0~10.0,20.0~30.0". The trailing
     * comma is cut off, and an empty list or a non-normal interaction gives "".
     */
    val inputRangesInView: String
        get() {
            return when (interaction) {
                Interaction.NORMAL, Interaction.NORMAL_WRITE -> {
                    val v = StringBuilder()
                    inputRanges.forEach {
                        v.append("${reservedDecimalPlace(it.min)}~${reservedDecimalPlace(it.max)},")
                    }
                    if (v.isEmpty()) "" else v.substring(0, v.length - 1).toString()
                }
                else -> ""
            }
        }

    /**
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private fun reservedDecimalPlace(number: Double): String = String.format("%.${decimalPlace}f", number)

    fun isOutOfInputRange(inputValue: String): Boolean {
        if ((interaction != Interaction.NORMAL) && (interaction != Interaction.NORMAL_WRITE)) {
            return true
        }
        val value = inputValue.toDouble()
        var outOfRange = true
        inputRanges.forEach {
            if (value >= it.min && value <= it.max) {
                outOfRange = false
                // This only leaves the current lambda call, so the loop keeps running, but the
                // flag stays false.
                return@forEach
            }
        }
        return outOfRange
    }

    /**
     * Only the four read-only interactions block writing; every other interaction is writable.
     */
    val isWriteEnable: Boolean
        get() {
            return when (interaction) {
                Interaction.NORMAL_READ,
                Interaction.SINGLE_CHOICE_READ,
                Interaction.MULTIPLE_CHOICE_READ,
                Interaction.TIME_READ -> false
                else -> true
            }
        }
}
