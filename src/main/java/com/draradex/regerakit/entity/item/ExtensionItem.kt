package com.draradex.regerakit.entity.item

import com.draradex.regerakit.constant.ByteOrderType
import com.draradex.regerakit.constant.DateTimeType
import com.draradex.regerakit.constant.InteractionType
import com.draradex.regerakit.constant.ParserRuleType
import com.draradex.regerakit.constant.ReadWriteType
import java.io.Serializable

/**
 * 条目
 */
open class ExtensionItem: Serializable {
    // code
    lateinit var itemCode: String
    /** 特殊解析 */
    val specialParser:Boolean = false
    /** 标题 */
    lateinit var title: ExtensionTitle
    /** 使用的位置 */
    var useByteType = 0
    /** 读写属性 */
    var readWriteType = ReadWriteType.ReadAndWrite
    /** 交互类型 */
    val interactionType = InteractionType.InputNum
    /** 处理方式 */
    var parserRuleType = ParserRuleType.Unsigned16
    /** 正向值和反向值 */
    var byteOrderType = ByteOrderType.HighToLow16
    /** 比率 */
    var ratio: Double = 1.0
    /** 小数位 */
    var decimalPlace: Int = 0
    /** 单位 */
    var unit: String = ""
    /** ==操作,非空校验 */
    val currentAddresses:ArrayList<String> = arrayListOf()
    /** ==操作 */
    val auxiliaryAddresses:ArrayList<String> = arrayListOf()
    /** 默认是否显示 */
    val defaultShow:Boolean = true
    /** 输入值范围 */
    val inputRanges:ArrayList<ExtensionItemInputRange> = arrayListOf()
    /** 选项 */
    val options:ArrayList<ExtensionItemOption> = arrayListOf()
    /** 时间类型 */
    var dateTimeType = DateTimeType.YearMonthDayHourMinuteSecound
    /** 时间起始世纪 */
    var diffInYear: Int = 2000
    /** 所有命令 */
    val commands:ArrayList<ExtensionCommandAction> = arrayListOf()
    /** 解析后的属性值 */
    val viewValues:ArrayList<String> = arrayListOf()
}
