/*
 * Supplies the shared main view model with the 1E21 file names for its category, command and item
 * configuration.
 */
package com.draradex.regerakit.afore1e21.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1E21 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1E21_category_list.json"

    override fun commandsConfigFileName(): String = "1E21_command_list.json"

    override fun itemListConfigFileName(): String = "1E21_item_list.json"
}
