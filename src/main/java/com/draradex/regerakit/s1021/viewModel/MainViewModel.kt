/*
 * The 1021 prefix is all that tells these three names from those of the other device packages.
 */
package com.draradex.regerakit.s1021.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1021 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1021_category_list.json"

    override fun commandsConfigFileName(): String = "1021_command_list.json"

    override fun itemListConfigFileName(): String = "1021_item_list.json"
}
