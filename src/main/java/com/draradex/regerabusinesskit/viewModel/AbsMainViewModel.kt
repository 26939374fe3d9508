/*
 * Builds a device function menu from three JSON asset files (categories, items and command
 * groups), whose file names subclasses supply. parsingConfigFiles must run first: it parses each
 * file with Gson, merges commands and full item definitions into the category tree, and keeps the
 * result in resourceDatas. getCategoryList and getDebugCategory then read resourceDatas and
 * publish to LiveData. The first drops the debug category, and the second takes the entry at index
 * 0. Every parsing and merging stage is open, so a subclass can replace one stage alone.
 */
package com.draradex.regerabusinesskit.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draradex.regerakit.entity.item.CommandGroup
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.readAssetsTxtFile

// 产品软件功能管理配置类模板
abstract class AbsMainViewModel : ViewModel() {
    // 传入的家庭信息（可能是父设备或者单设备）
    val deviceSN = MutableLiveData<String>(DeviceManager.deviceSN)

    // 传入的子设备SN
    val childDeviceSN = MutableLiveData<String>(DeviceManager.deviceSN)

    // 数据容器
    private val resourceDatas = ArrayList<TabCategory>()

    // 软件属性列表数据，包含所有的分类和分类中的属性
    val categoryListLiveData = MutableLiveData<ArrayList<TabCategory>>()

    // 调试用的功能分类（数据容器中的第一个分类）
    val debugCategoryLiveData = MutableLiveData<TabCategory>()

    /**
     * Returns the same LiveData object as categoryListLiveData, not a copy.
     */
    val categoryList get() = categoryListLiveData

    val debugCategory get() = debugCategoryLiveData

    // 解析配置文件
    open fun parsingConfigFiles(context: Context) {
        val categoryList = parsingCategoryList(context)

        val itemList = parsingItemList(context)

        val commandList = parsingCommandList(context)

        // Merging changes categoryList in place, so the list stored below already holds resolved
        // items and commands.
        integratingResourceDatas(categoryList, itemList, commandList)

        // Clearing first means a repeated call replaces the earlier data instead of appending a
        // second copy of every category.
        resourceDatas.clear()
        resourceDatas.addAll(categoryList)
    }

    ////////////////////////////////////////////解析json配置文件的工具方法/////////////////////////////////////////////////
    /**
     * 解析功能分类配置文件
     */
    protected open fun parsingCategoryList(context: Context): ArrayList<TabCategory> {
        val configInfo = context.readAssetsTxtFile(categoryListConfigFileName())

        // The TypeToken keeps the generic element type, so Gson builds TabCategory objects rather
        // than plain maps.
        val categoryList: ArrayList<TabCategory> =
            Gson().fromJson(configInfo, object : TypeToken<ArrayList<TabCategory>>() {}.type)

        // A category with no secondary menu gets one secondary category holding its items. With
        // this default parsing, every category therefore reaches integratingResourceDatas with a
        // non-empty secondaryMenuList.
        categoryList.forEach { category ->

            if (category.secondaryMenuList.isEmpty()) {
                val secondaryCategory = TabCategory()
                secondaryCategory.items.addAll(category.items)

                category.secondaryMenuList.add(secondaryCategory)
            }

        }

        return categoryList
    }

    /**
     * 解析属性配置文件
     */
    protected open fun parsingItemList(context: Context): ArrayList<ExtensionItem> {
        val configInfo = context.readAssetsTxtFile(itemListConfigFileName())

        // Items are returned as parsed; their commands are added later by
        // integratingResourceDatas.
        return Gson().fromJson(configInfo, object : TypeToken<ArrayList<ExtensionItem>>() {}.type)
    }

    /**
     * 解析操作配置文件
     */
    protected open fun parsingCommandList(context: Context): ArrayList<CommandGroup> {
        val configInfo = context.readAssetsTxtFile(commandsConfigFileName())

        return Gson().fromJson(configInfo, object : TypeToken<ArrayList<CommandGroup>>() {}.type)
    }

    /**
     * 处理解析的功能属性List
     */
    protected open fun integratingResourceDatas(categoryList: ArrayList<TabCategory>, itemList: ArrayList<ExtensionItem>, commandList: ArrayList<CommandGroup>) {
        // On duplicate codes the last entry wins, since associateBy overwrites earlier keys.
        val categoryHashMap = categoryList.associateBy { it.categoryCode }
        val itemHashMap = itemList.associateBy { it.itemCode }

        commandList.forEach { group ->
            if (group.categoryCode.isNotEmpty()) {
                // A group with a categoryCode goes to that category; otherwise it goes to the item
                // matching its itemCode. Codes missing from either map are dropped silently by the
                // safe calls.
                categoryHashMap[group.categoryCode]?.commands?.addAll(group.commands)
            } else {
                itemHashMap[group.itemCode]?.commands?.addAll(group.commands)
            }
        }


        // Commands are attached before this loop, so the item copies made below carry them.
        categoryList.forEach { category ->

            if (category.secondaryMenuList.isEmpty()) {
                for (index in 0 until category.items.size) {

                    // Throws if a category lists an itemCode that the item file lacks. Each
                    // category gets its own copy of the item carrying this category's readWriteType.
                    itemHashMap[category.items[index].itemCode]!!.let { Gson().fromJson(Gson().toJson(it), ExtensionItem::class.java) }.let {

                        // Example: if item A is read-only in one category and read-write in
                        // another, each category gets its own A copy with its own readWriteType.
                        // The shared definition in itemHashMap stays unchanged.
                        it.readWriteType = category.items[index].readWriteType

                        category.items[index] = it
                    }

                }
            } else {
                // Same resolution, applied to each secondary category; an unknown itemCode throws
                // here too.
                category.secondaryMenuList.forEach { secondaryCategory ->

                    for (index in 0 until secondaryCategory.items.size) {

                        itemHashMap[secondaryCategory.items[index].itemCode]!!.let { Gson().fromJson(Gson().toJson(it), ExtensionItem::class.java) }.let {

                            it.readWriteType = secondaryCategory.items[index].readWriteType

                            secondaryCategory.items[index] = it
                        }

                    }

                }
            }

        }
    }

    //获取展示的功能分类list
    open fun getCategoryList() {
        // Keeps every category except the one coded DEBUG_CATEGORY_CODE, in file order. Before
        // parsing has run, this publishes an empty list.
        val categoryList = ArrayList<TabCategory>()
        resourceDatas.forEach {
            if (it.categoryCode != TabCategory.DEBUG_CATEGORY_CODE) {
                categoryList.add(it)
            }
        }
        // Setting value directly must happen on the main thread.
        categoryListLiveData.value = categoryList
    }

    open fun getDebugCategory() {
        // Takes index 0 without checking its code, so this throws if parsingConfigFiles has not
        // filled resourceDatas.
        debugCategoryLiveData.value = resourceDatas[0]
    }

    //功能分类文件名称
    abstract fun categoryListConfigFileName(): String

    //属性文件名称
    abstract fun itemListConfigFileName(): String

    //指令文件名称
    abstract fun commandsConfigFileName(): String
}
