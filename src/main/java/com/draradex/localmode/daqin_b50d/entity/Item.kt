/*
 * Holds one parameter's register settings and converts between the registers' raw hex strings and
 * the text shown for them, in both directions. On read, the register values are joined (reversed
 * if invert is set), optionally cut to a bit slice, and then decoded by the parser that
 * interaction selects; the results are stored in viewValues. On write, an input number, chosen
 * option or date becomes hex through the getHexFrom methods, and readSendValues merges that hex
 * into the current register bits when a bit slice is set. viewValues is cleared and rebuilt on
 * every parse. The language field in the companion object is shared by all instances and picks the
 * title language.
 */
package com.draradex.localmode.daqin_b50d.entity

import android.text.TextUtils
import android.util.Log
import com.bigkoo.pickerview.TimePickerView
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils
import com.draradex.localmode.daqin_b50d.util.StringUtils
import com.draradex.localmodelibraryble.util.HexConversionUtil
import java.io.Serializable
import java.util.Calendar
import java.util.Date

open class Item : Serializable {
    /**
     * The setter is renamed for the JVM so that the explicit setIndex below does not clash with
     * the generated setter; setId and isHidden follow the same pattern.
     */
    @set:JvmName("setIndexValue") var index: Int = 0
    @set:JvmName("setIdValue") var id: Int = 0
    var isLoading = false // 当前是否是加载中的状态
    @set:JvmName("setHiddenValue") var isHidden = false // 参数列表是否隐藏

    /**
     * The getter is renamed for the JVM so that the explicit getRegisters() function below can
     * exist next to it.
     */
    @get:JvmName("getRegisterList") var registers = listOf<Register>()

    /**
     * When this is 3, values are read and written as ASCII text. The values 8, 16, 32 and 64, and
     * their negatives, select a number width in getDecValue and getHexValue. Any other value
     * decodes to 0.0 and encodes to "".
     */
    var parserRule = 0
    /**
     * A null value means the whole joined register string is used. Otherwise, together with
     * bitCount, it selects a bit slice, but only when both numbers are zero or greater.
     */
    var bitIndex: Int? = null
    var bitCount = 1

    /**
     * 数值相关：
     * 解析后才有
     */
    var viewValues: MutableList<String> = ArrayList()

    /**
     * Chooses the parsing branch in parsingValues and setNewValue; the values 2, 5, 8 and 11 also
     * make readOnly true.
     */
    var interaction = 0

    @get:JvmName("getTitleZh") var itemTitle_zh: String? = null
    var itemTitle_en: String? = null

    var inputRanges: List<InputRange>? = null

    var optionRanges: List<OptionRange>? = null

    /**
     * Reverses the order of whole register strings before they are joined; it does not reverse
     * characters inside a register.
     */
    var invert = false

    var unit: String? = null

    /**
     * Decoded values are multiplied by this on read and input values are divided by it on write.
     * getPattern also uses it to choose the number of decimal places.
     */
    var ratio = 1.0

    var writeCode: String? = null

    var readCode: String? = null

    // Java-style accessors, as the model and checkers call them.
    fun setIndex(index: Int) { this.index = index }
    fun setId(id: Int) { this.id = id }
    fun setHidden(hidden: Boolean) { isHidden = hidden }
    var hidden: Boolean @JvmName("getHiddenFlag") get() = isHidden
        @JvmName("setHiddenFlag") set(value) { isHidden = value }
    fun getRegisters(): List<Register> = registers
    fun getItemTitle_zh(): String? = itemTitle_zh
    fun getRealRegisterValues(): String = realRegisterValues
    fun getRegisterValues(): String = registerValues
    /**
     * The getter returns only the first entry of viewValues, or "" when the list is empty. The
     * setter replaces the list with a new one that holds just the given value.
     */
    var viewValue: String @JvmName("getViewValueText") get() = getViewValue()
        @JvmName("setViewValueText") set(value) = setViewValue(value)

    constructor() {
    }

    fun getItemTitle(): String? {
        // The comparison ignores case, and a null language falls through to the English title.
        return if ("zh".equals(language, ignoreCase = true)) {
            itemTitle_zh
        } else itemTitle_en
    }

    fun addViewValue(viewValue: String) {
        viewValues.add(viewValue)
    }

    fun getViewValue(): String {
        return if (viewValues.size > 0) {
            viewValues[0]
        } else {
            ""
        }
    }

    fun setViewValue(viewValue: String) {
        val values: MutableList<String> = ArrayList()
        values.add(viewValue)
        viewValues = values
    }

    /**
     * True only when interaction is 2, 5, 8 or 11.
     */
    val readOnly: Boolean
        /**
         * 是否为只读权限
         */
        get() = listOf(
            11,
            8,
            5,
            2
        ).contains(interaction)


    /**
     * An empty registers list counts as complete, so parsing then goes ahead with an empty hex
     * string.
     */
    private val isCompleteRegister: Boolean
        // 每一个寄存器值都必须存在
        private get() {
            for (register in registers) {
                if (TextUtils.isEmpty(register.value)) {
                    return false
                }
            }
            return true
        }

    /**
     * Example: registers "0001" and "0002" give "00010002", or "00020001" when invert is set.
     */
    @get:JvmName("getRealRegisterText") val realRegisterValues: String
        get() {
            val values: MutableList<String?> = ArrayList()
            for (register in registers) {
                values.add(register.value)
            }
            if (invert) {
                values.reverse()
            }
            return values.joinToString("")
        }

    // 根据 Item 里面的寄存器实际值，返回寄存器的值（倒置以及截取 Bit）
    @get:JvmName("getRegisterText") val registerValues: String
        get() {
            // Bits start through start+bitCount-1 are read from the binary form of
            // realRegisterValues. The list is then reversed so the highest selected index comes
            // first, and the result is converted back to hex. Example: with bitIndex 2 and
            // bitCount 3, bits 2, 3 and 4 are read and written out in the order 4, 3, 2.
            if (bitIndex != null) {
                val start = bitIndex!!
                if (start >= 0 && bitCount >= 0) {
                    val binary = HexConversionUtil.hexToBinary(realRegisterValues)
                    val end = start + bitCount
                    val newBinaryValues: MutableList<String> = ArrayList()
                    for (i in start until end) {
                        newBinaryValues.add(if (HexConversionUtils.getBitValue(binary, i)) "1" else "0")
                    }
                    newBinaryValues.reverse()
                    val newBinary = newBinaryValues.joinToString("")
                    val dec = HexConversionUtils.binaryToHex_16(newBinary, true)
                    Log.d("Item", "参数名：" + itemTitle_zh + "，binary: " + binary + ", newBinary: " + newBinary + ", dec: " + dec)
                    return dec
                }
            }
            return realRegisterValues
        }

    /**
     * 写入操作
     *
     * @param hexValue
     * @return
     */
    fun readSendValues(hexValue: String): String {
        // 如果分bit
        if (bitIndex != null) {
            // The low bitCount bits of hexValue are copied into positions start and up of the
            // current register binary, and the other bits are kept. The merged binary is returned
            // as hex. Without a valid slice, hexValue is returned unchanged.
            val start = bitIndex!!
            if (start >= 0 && bitCount >= 0) {
                var values = HexConversionUtil.hexToBinary(realRegisterValues)
                val end = start + bitCount
                val hexValues = HexConversionUtil.hexToBinary(hexValue)
                Log.i(">>>", "转换值: $start..$end: $hexValues")
                Log.i(">>>", "转换前: $values")
                for (i in start until end) {
                    val hexIndex = i - start
                    val value = HexConversionUtil.getBitValue(hexValues, hexIndex) == 1
                    values = HexConversionUtil.setBitValue(values, i, value)
                }
                Log.i(">>>", "转换后: $values")
                return HexConversionUtil.binaryToHex(values)
            }
        }
        return hexValue
    }

    /**
     * 根据Item的各项参数及寄存器的值，填充viewValues
     */
    fun parsingValues() {
        // 填充前清空数据
        viewValues.clear()
        // Parsing stops here until every register has a value, and viewValues stays empty, so
        // getViewValue returns "".
        if (!isCompleteRegister) { // 还有寄存器没获得到数据
            return
        }
        when (interaction) {
            0 -> parsingOtherValues()
            1, 2, 3 ->                 // 若parserRule==3，则按String解析,否则按照普通数字解析
                if (3 == parserRule) {
                    parsingNormalTextValues()
                } else {
                    parsingNormalValues()
                }
            4, 5, 6 -> {
                if (optionRanges != null && !optionRanges!!.isEmpty()) {
                    parsingSingleChoiceValues()
                }
            }
            // Unlike setNewValue, this branch does not check optionRanges before calling the
            // multiple-choice parser.
            7, 8, 9 ->
                parsingMultipleChoiceValues()
            10, 11, 12 -> // 若时间格式
                parsingTimeValues()
            else -> parsingOtherValues()
        }
    }

    /**
     * 根据Item的各项参数及寄存器的值，重新填充viewValues（多选也需要有选项）
     */
    fun setNewValue() {
        // Clearing first keeps repeated calls from adding onto earlier results.
        viewValues.clear()
        if (!isCompleteRegister) {
            return
        }
        when (interaction) {
            0 -> parsingOtherValues()
            1, 2, 3 ->
                if (3 == parserRule) {
                    parsingNormalTextValues()
                } else {
                    parsingNormalValues()
                }
            4, 5, 6 -> {
                if (optionRanges != null && !optionRanges!!.isEmpty()) {
                    parsingSingleChoiceValues()
                }
            }
            7, 8, 9 -> {
                // Both choice kinds need at least one option here before they are parsed.
                if (optionRanges != null && !optionRanges!!.isEmpty()) {
                    parsingMultipleChoiceValues()
                }
            }
            10, 11, 12 ->
                parsingTimeValues()
            else -> parsingOtherValues()
        }
    }

    // 根据 parserRule (定义的寄存器元素数据类型)，将寄存器的值转为相应的10进制
    // 正数为无符号位数，负数为有符号位数
    protected fun getDecValue(hexValue: String?): Double {
        // If parserRule matches no branch, the result stays 0.0, and multiplying it by ratio still
        // gives 0.
        var doubleValue = 0.0
        when (parserRule) {
            8 -> doubleValue = HexConversionUtils.hexToDec_U8(hexValue).toDouble()
            16 -> doubleValue = HexConversionUtils.hexToDec_U16(hexValue)
                .toDouble()
            32 -> doubleValue = HexConversionUtils.hexToDec_U32(hexValue)
                .toDouble()
            64 -> doubleValue = HexConversionUtils.hexToDec_U64(hexValue)
                .toDouble()
            -8 -> doubleValue = HexConversionUtils.hexToDec_S8(hexValue).toDouble()
            -16 -> doubleValue = HexConversionUtils.hexToDec_S16(hexValue)
                .toDouble()
            -32 -> doubleValue = HexConversionUtils.hexToDec_S32(hexValue)
                .toDouble()
            -64 -> doubleValue = HexConversionUtils.hexToDec_S64(hexValue)
                .toDouble()
            else -> {
            }
        }
        // Example: parserRule 16, hex "00FA" and ratio 0.1 give 250, then 25.0.
        return StringUtils.multiply(doubleValue, ratio)
    }

    /**
     * 根据寄存器的值转换其他值的解析
     */
    protected open fun parsingOtherValues() {}

    /**
     * 若时间格式
     */
    protected open fun parsingTimeValues() {
        // This needs at least 12 hex characters, two for each field; a shorter string makes
        // substring throw.
        val timeValue = realRegisterValues
        val year = timeValue.substring(0, 2)
        val month = timeValue.substring(2, 4)
        val day = timeValue.substring(4, 6)
        val hour = timeValue.substring(6, 8)
        val minute = timeValue.substring(8, 10)
        val second = timeValue.substring(10, 12)


        // 年
        val decYear = HexConversionUtils.hexToDec_U16(year) + 2000

        // 月
        val decMonth = HexConversionUtils.hexToDec_U16(month)

        // 日
        val decDay = HexConversionUtils.hexToDec_U16(day)

        // 时
        val decHour = HexConversionUtils.hexToDec_U16(hour)

        // 分
        val decMinute = HexConversionUtils.hexToDec_U16(minute)

        // 秒
        val decSecond = HexConversionUtils.hexToDec_U16(second)
        // Example: "180C1F173B3B" gives year 0x18 + 2000 = 2024, then 12, 31, 23, 59 and 59, so
        // the result is "2024-12-31 23:59:59". fillZero pads each value under 10 to two digits.
        val result = "$decYear-${fillZero(decMonth)}-${fillZero(decDay)} ${fillZero(decHour)}:${fillZero(decMinute)}:${fillZero(decSecond)}"
        viewValues.add(result)
    }

    /**
     * 补零格式
     *
     * @param num
     * @return
     */
    protected fun fillZero(num: Int): String {
        // Negative numbers are below 10, so they get a "0" prefix in front of their minus sign.
        return if (num >= 10) {
            num.toString()
        } else {
            "0$num"
        }
    }

    /**
     * 单选参数的解析：按寄存器值匹配选项
     */
    protected open fun parsingSingleChoiceValues() {
        // The slice is always decoded as U16, whatever parserRule is.
        val hexValue = registerValues
        val dec = HexConversionUtils.hexToDec_U16(hexValue)
        var noMatch = true
        // Every option whose key matches is added, so duplicate keys produce several view values.
        for (optionRange in optionRanges!!) {
            if (optionRange.key == dec) {
                viewValues.add(optionRange.value)
                noMatch = false
            }
        }
        // 如果没有匹配到数据，则显示"--"
        if (noMatch) {
            viewValues.add("--")
        }
    }

    /**
     * 普通值的解析
     * 根据寄存器值转换多个参数的解析（多个寄存器可以合成一个参数的值）
     * 若不需显示单位，则 unit 为 ""
     */
    protected open fun parsingNormalValues() {
        // 获取总的16进制字符串
        val hexValue = registerValues
        // With ratio 1.0 the pattern is "0", so no decimals are shown. A fractional ratio takes
        // its pattern from StringUtils.getNumberDecimalFormat4Keep. The unit is appended with
        // nothing between.
        val doubleValue = getDecValue(hexValue)
        // 实际值的小数位格式
        val pattern = Item.getPattern(ratio)
        val value: String = StringUtils.getNumberDecimalFormat(pattern).format(doubleValue) + (unit ?: "")
        viewValues.add(value)
    }

    /**
     * 根据寄存器值转换多个参数的解析（多个寄存器可以合成一个参数的值）
     * 参照普通的参数解析逻辑，增加对 ascii 值处理
     */
    protected open fun parsingNormalTextValues() {
        // 获取总的16进制字符串
        val hexValue = registerValues
        val asciiText: String = HexConversionUtils.hexToText(hexValue)
        viewValues.add(asciiText)
    }

    /**
     * 多选值的解析，默认不处理
     */
    protected open fun parsingMultipleChoiceValues() {}

    /**
     * 将输入值转换为写入的16进制数据
     *
     * @param inputValue
     * @return
     */
    open fun getHexFromInputValue(inputValue: String): String {
        // 去除空格
        val newInput = inputValue.replace(" ".toRegex(), "")
        // Spaces were removed first, so "1 2" is read as "12".
        return if (3 == parserRule) {
            // ASCII码
            HexConversionUtils.textToHex(newInput)
        } else try {
            // Any input that does not parse as a number ends in the catch block and returns "".
            var value = newInput.toDouble()
            // 寄存器写入的值根据比例放大
            value = StringUtils.divide(value, ratio)
            // toInt truncates toward zero. Example: input 25.07 with ratio 0.1 gives 250.7, which
            // becomes 250 and is then encoded to the width set by parserRule.
            getHexValue(value.toInt())
        } catch (e: Exception) {
            // 如果传入数据有误，则直接返回空字符串
            ""
        }
    }

    /**
     * 单选类型数据转换
     *
     * @param option
     * @return
     */
    open fun getHexFromSingleChoiceValue(option: OptionRange): String {
        // Only the option key is encoded, always as U16, so it mirrors the U16 decoding in
        // parsingSingleChoiceValues.
        return HexConversionUtils.decToHex_U16(option.key)
    }

    /**
     * 时间类型数据转换
     *
     * @param date
     * @return
     */
    open fun getHexFromTimeValue(date: Date): String {
        // 对日期:年月日时分秒进行转换
        val cal = Calendar.getInstance()
        cal.time = date
        // This reverses parsingTimeValues: 2000 is subtracted from the year, and 1 is added to the
        // month because Calendar months start at 0. Each field becomes one U8 hex pair, 12
        // characters in total.
        val decYear = cal[Calendar.YEAR] - 2000
        val decMonth = cal[Calendar.MONTH] + 1
        val decDay = cal[Calendar.DAY_OF_MONTH]
        val decHour = cal[Calendar.HOUR_OF_DAY]
        val decMinute = cal[Calendar.MINUTE]
        val decSecond = cal[Calendar.SECOND]

        // 将时间转为16进制的格式
        return (HexConversionUtils.decToHex_U8(decYear) + HexConversionUtils.decToHex_U8(
            decMonth
        )
                + HexConversionUtils.decToHex_U8(decDay) + HexConversionUtils.decToHex_U8(decHour)
                + HexConversionUtils.decToHex_U8(decMinute) + HexConversionUtils.decToHex_U8(
            decSecond
        ))
    }

    /**
     * item 设置的新值在范围内
     *
     * @param newDecValue
     * @return
     */
    fun isOutOfInputRange(newDecValue: Double): Boolean {
        // 普通范围判断
        if (inputRanges != null && !inputRanges!!.isEmpty()) {
            // Bounds are inclusive. Matching any one range means the value is in range. A null or
            // empty list never counts as out of range.
            for (range in inputRanges!!) {
                if (newDecValue >= range.min && newDecValue <= range.max) {
                    // 只有在范围内才 返回false
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * 对参数位数/格式错误的判断,子类实现
     *
     * @return
     */
    open fun isFormatError(inputValue: String): Boolean {
        // The base class accepts every input; subclasses can override this.
        return false
    }

    fun getSingleChoiceKeyIndex(): Int {
        if (optionRanges != null && !optionRanges!!.isEmpty()) {
            // The raw U16 value is compared, as in parsingSingleChoiceValues. If nothing matches, 0
            // is returned, the same as for the first option.
            val dec = HexConversionUtils.hexToDec_U16(registerValues).toDouble()
            val length = optionRanges!!.size
            for (i in 0 until length) {
                val optionRange = optionRanges!![i]
                // The first matching option wins, and its position in the list is returned, not
                // its key.
                if (optionRange.key.toDouble() == dec) {
                    return i
                }
            }
        }
        return 0
    }

    private fun getHexValue(decValue: Int): String {
        // Only the eight width values are encoded. The unsigned 32-bit case and both 64-bit cases
        // widen the value to Long first.
        return when (parserRule) {
            8 -> HexConversionUtils.decToHex_U8(decValue)
            16 -> HexConversionUtils.decToHex_U16(decValue)
            32 -> HexConversionUtils.decToHex_U32(decValue.toLong())
            64 -> HexConversionUtils.decToHex_U64(decValue.toLong())
            -8 -> HexConversionUtils.decToHex_S8(decValue)
            -16 -> HexConversionUtils.decToHex_S16(decValue)
            -32 -> HexConversionUtils.decToHex_S32(decValue)
            -64 -> HexConversionUtils.decToHex_S64(decValue.toLong())
            else -> ""
        }
    }

    /**
     * Every field from year to second is shown, which matches the six fields used by
     * parsingTimeValues.
     */
    open fun getTimePickerViewType(): TimePickerView.Type {
        return TimePickerView.Type.ALL
    }

    /**
     * language is held once for the whole class. setLanguage changes the title chosen by
     * getItemTitle for every Item.
     */
    companion object {
        //语言
        @set:JvmName("setLanguageValue") var language: String? = null

        @JvmStatic
        fun setLanguage(language: String?) { this.language = language }
        @JvmStatic
        fun getPattern(ratio: Double): String {
            // A whole-number ratio such as 1.0 or 10.0 gives the pattern "0", which shows no
            // decimal places.
            return if (ratio == Math.rint(ratio)) {
                "0"
            } else {
                StringUtils.getNumberDecimalFormat4Keep(ratio)
            }
        }
    }
}
