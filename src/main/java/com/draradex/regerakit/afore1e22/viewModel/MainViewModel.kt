/*
 * Supplies the shared main view model with the 1E22 file names for its category, command and item
 * configuration.
 */
package com.draradex.regerakit.afore1e22.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1E22 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1E22_category_list.json"

    override fun commandsConfigFileName(): String = "1E22_command_list.json"

    override fun itemListConfigFileName(): String = "1E22_item_list.json"
}
