/*
 * Only the 1016 prefix sets these three names apart from those of the other device packages.
 */
package com.draradex.regerakit.s1016.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 1016 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "1016_category_list.json"

    override fun commandsConfigFileName(): String = "1016_command_list.json"

    override fun itemListConfigFileName(): String = "1016_item_list.json"
}
