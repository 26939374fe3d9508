/*
 * Supplies the JSON file names for the category, command and item lists that the base main view
 * model asks for through these overrides.
 */
package com.draradex.regerakit.sC503.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String {
        return "c503_category_list.json"
    }

    override fun commandsConfigFileName(): String {
        return "c503_command_list.json"
    }

    override fun itemListConfigFileName(): String {
        return "c503_item_list.json"
    }
}
