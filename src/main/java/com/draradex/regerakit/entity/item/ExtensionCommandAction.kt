/*
 * Describes one command's register address range, its read and write function codes, and the value
 * to write.
 */
package com.draradex.regerakit.entity.item

import com.draradex.regerakit.constant.FunctionCodeType
import java.io.Serializable

class ExtensionCommandAction: Serializable {
    /** 起始地址 */
    val startAddress:String = ""
    /** 最后地址 */
    val endAddress:String = ""
    /** 读法方法码 */
    var readCode = FunctionCodeType.Read03
    /** 写法法方法码 */
    var writeCode = FunctionCodeType.Write06
    /** 写的对应值 */
    var writeValue:String = ""
}
