/*
 * Serializable holder for one tab category; its list and map fields start empty, and categoryCode
 * must be set before any read.
 */
package com.draradex.regerakit.entity.item

import java.io.Serializable

class TabCategory : Serializable {

    companion object {
        const val DEBUG_CATEGORY_CODE = "0"
    }

    lateinit var categoryCode: String

    var title: ExtensionTitle? = null

    /**
     * JvmName renames the generated getter so it cannot clash with the explicit getIconName on the
     * JVM.
     */
    @get:JvmName("iconNameValue")
    val iconName: String = "debugging_tool"

    @get:JvmName("passwordsValue")
    var passwords: ArrayList<String> = ArrayList()

    val secondaryMenuList: ArrayList<TabCategory> = ArrayList()

    val items: ArrayList<ExtensionItem> = ArrayList()

    val commands: ArrayList<ExtensionCommandAction> = ArrayList()

    val allRegisters: HashMap<String, String> = HashMap()

    /** Getter-style reads used by the kit's Kotlin code. */
    fun getIconName(): String = iconName

    fun getPasswords(): ArrayList<String> = passwords

}
