/*
 * Supplies the shared main view model with the 1E20 file names for its category, command and item
 * configuration.
 */
package com.draradex.regerakit.afore1e20.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1E20 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1E20_category_list.json"

    override fun commandsConfigFileName(): String = "1E20_command_list.json"

    override fun itemListConfigFileName(): String = "1E20_item_list.json"
}
