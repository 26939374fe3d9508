/*
 * Supplies AbsMainViewModel with the names of the three JSON configuration files for the 2A02
 * device: the category list, the command list and the item list.
 */
package com.draradex.regerakit.aux2a02.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 2A02 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "2A02_category_list.json"

    override fun commandsConfigFileName(): String = "2A02_command_list.json"

    override fun itemListConfigFileName(): String = "2A02_item_list.json"
}
