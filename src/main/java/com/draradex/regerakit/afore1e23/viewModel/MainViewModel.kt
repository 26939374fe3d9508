/*
 * Supplies AbsMainViewModel with the names of the three JSON configuration files for the 1E23
 * device: the category list, the command list and the item list.
 */
package com.draradex.regerakit.afore1e23.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1E23 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1E23_category_list.json"

    override fun commandsConfigFileName(): String = "1E23_command_list.json"

    override fun itemListConfigFileName(): String = "1E23_item_list.json"
}
