/*
 * Loads a JSON asset listing categories, each with an "items" array, into Category and Item
 * objects and hands them to the optional callback. Subclasses name the asset, may post-process
 * each parsed Item, and decide how item values are refreshed. When reply data arrives for a block
 * of register addresses, matchingRegister fills the registers inside that block and reports each
 * item whose registers all fell inside it. The language code is pushed to Category, Item and
 * OptionRange before each load, so localized titles follow the current app language.
 */
package com.draradex.localmode.daqin_b50d.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.draradex.commonutil.apputil.AppUtils
import com.draradex.localmode.daqin_b50d.contract.IBaseContract
import com.draradex.localmode.daqin_b50d.entity.Category
import com.draradex.localmode.daqin_b50d.entity.InstructionGroup
import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.entity.OptionRange
import com.draradex.localmode.daqin_b50d.util.FileUtils
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils
import org.json.JSONArray
import org.json.JSONException

abstract class AbsBaseModel<ModelCallback : IBaseContract.IModelCallback>(val context: Context, protected val modelCallback: ModelCallback?) {

    /**
     * Any language other than "zh" falls back to "en". The code is set on the three types
     * themselves rather than on instances.
     */
    private fun setLanguage() {
        val language = AppUtils.getLan(context)
        val code = if ("zh" == language) {
            "zh"
        } else {
            "en"
        }
        Category.setLanguage(code)
        Item.setLanguage(code)
        OptionRange.setLanguage(code)
    }

    protected abstract fun getFileResource(): String

    /**
     * The asset is re-read and re-parsed on every call. Ids are one-based positions and indexes
     * are zero-based, both for categories and for items within a category. A JSONException stops
     * parsing, but the finally block still delivers the categories completed so far, possibly an
     * empty list; a category that fails partway is not added.
     */
    fun refreshCategories() {
        setLanguage()
        val categories = mutableListOf<Category>()
        val jsonStr = FileUtils.readTxtFromAssets(context, getFileResource())
        try {
            val categoriesJson = JSONArray(jsonStr)
            for (categoryIndex in 0 until categoriesJson.length()) {
                val categoryId = categoryIndex + 1
                val categoryJson = categoriesJson.getJSONObject(categoryIndex)
                val category = parsingCategory(categoryIndex, categoryJson.toString())
                category.setIndex(categoryIndex)
                category.setId(categoryId)

                // 获取当前目录下的item列表
                val itemsJson = categoryJson.getJSONArray("items")
                val items = mutableListOf<Item>()
                for (itemIndex in 0 until itemsJson.length()) {
                    val itemId = itemIndex + 1
                    val itemJson = itemsJson.getJSONObject(itemIndex)
                    val item = Gson().fromJson(itemJson.toString(), Item::class.java)
                    // Gson builds the item first, then its raw JSON goes to parsingItem so a
                    // subclass can read extra fields; the default returns the item unchanged.
                    val parsedItem = parsingItem(item, itemJson.toString())
                    parsedItem.setIndex(itemIndex)
                    parsedItem.setId(itemId)
                    items.add(parsedItem)
                }
                category.setItems(items)
                categories.add(category)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            modelCallback?.getCategories(categories)
        }
    }

    private fun parsingCategory(categoryIndex: Int, json: String): Category {
        return Gson().fromJson(json, Category::class.java)
    }

    protected open fun parsingItem(item: Item, json: String): Item {
        return item
    }

    protected fun parsingInstructionGroup(json: String): InstructionGroup {
        return Gson().fromJson(json, InstructionGroup::class.java)
    }

    fun refreshItems(category: Category) {
        // Returns the items attached by the last refreshCategories without reading the asset
        // again.
        modelCallback?.getItems(category.getItems())
    }

    abstract fun refreshItemValue(category: Category, items: List<Item>)

    /**
     * Start and size are hex strings. For example, start "0010" and size "0004" give the window
     * 16..19, and a register at address 18 takes replyValues[2]. A register that already holds a
     * non-empty value keeps it.
     */
    protected open fun matchingRegister(items: List<Item>, startAddress: String, addressSize: String, replyValues: Array<String>?) {
        Log.i("数据", "matchingRegister replyValues: ${replyValues?.joinToString(",")}")
        for (item in items) {
            // The count drops once for each register inside the window, whether or not a value was
            // stored. An item with no registers starts at zero and is reported at once.
            var restCount = item.getRegisters().size
            for (register in item.getRegisters()) {
                val start = HexConversionUtils.hexToDec_U16(startAddress)
                val addressSizeInt = HexConversionUtils.hexToDec_U16(addressSize)
                val end = start + addressSizeInt - 1

                val address = register.getAddress()
                if (start <= address && address <= end) {
                    // 当前items包含该寄存器
                    // 取出数据
                    val registerIndex = address - start
                    // An index past the end of the reply leaves the register unchanged and logs an
                    // empty string.
                    val log = if (replyValues != null && replyValues.isNotEmpty() && TextUtils.isEmpty(register.getValue())) {
                        if (registerIndex < replyValues.size) {
                            register.value = replyValues[registerIndex]
                            "参数：${item.getItemTitle_zh()}，地址：${register.getAddress()}，数据：${replyValues[registerIndex]}"
                        } else {
                            ""
                        }
                    } else {
                        "参数：${item.getItemTitle_zh()}，地址：${register.getAddress()}，数据为空"
                    }
                    Log.i("数据", log)

                    // 计算剩余的寄存器
                    restCount--
                }
            }
            // An item is parsed only when a single window covers all of its registers.
            if (restCount == 0) {
                // 此为本次读取完成可以解析的参数
                item.parsingValues()
                modelCallback?.getItemValue(item)
            }
        }
    }
}
