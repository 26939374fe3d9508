/*
 * Supplies AbsMainViewModel with the names of the three JSON configuration files for the 5408
 * device: the category list, the command list and the item list.
 */
package com.draradex.regerakit.deye_5408.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 5408 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "5408_category_list.json"

    override fun commandsConfigFileName(): String = "5408_command_list.json"

    override fun itemListConfigFileName(): String = "5408_item_list.json"
}
