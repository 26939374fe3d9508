/*
 * Groups command actions under a category code and an item code.
 */
package com.draradex.regerakit.entity.item

import java.io.Serializable

class CommandGroup: Serializable {
    /** 大类型 */
    val categoryCode:String = ""
    /** 小类型 */
    val itemCode:String = ""
    /** 命令集合 */
    val commands : MutableList<ExtensionCommandAction> = mutableListOf()
}
