/*
 * Supplies the base main view model with this variant's category, item and command configuration
 * file names.
 */
package com.draradex.regerakit.haineng_02e0.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

class MainViewModel : AbsMainViewModel() {

    override fun categoryListConfigFileName(): String {
        return "02E0_category_list.json"
    }

    override fun itemListConfigFileName(): String {
        return "02E0_item_list.json"
    }

    override fun commandsConfigFileName(): String {
        return "02E0_command_list.json"
    }

}
