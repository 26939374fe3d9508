/*
 * Gives the base main view model the names of its JSON config files for categories, commands and
 * items, each with the 0241 prefix.
 */
package com.draradex.regerakit.s0241.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String{
        return "0241_category_list.json"
    }

    override fun commandsConfigFileName(): String{
        return "0241_command_list.json"
    }

    override fun itemListConfigFileName(): String{
        return "0241_item_list.json"
    }
}
