/*
 * Supplies AbsMainViewModel with the names of the three JSON configuration files for the 2A01
 * device: the category list, the command list and the item list.
 */
package com.draradex.regerakit.aux2a01.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 2A01 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "2A01_category_list.json"

    override fun commandsConfigFileName(): String = "2A01_command_list.json"

    override fun itemListConfigFileName(): String = "2A01_item_list.json"
}
