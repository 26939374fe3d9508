/*
 * Supplies AbsMainViewModel with the names of the three JSON configuration files for the 2411
 * device: the category list, the command list and the item list.
 */
package com.draradex.regerakit.gospower_2411.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 2411 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "2411_category_list.json"

    override fun commandsConfigFileName(): String = "2411_command_list.json"

    override fun itemListConfigFileName(): String = "2411_item_list.json"
}
