/*
 * Only the 840B prefix sets these three names apart from those of the other device packages.
 */
package com.draradex.regerakit.megarevo840b.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 840B category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "840B_category_list.json"

    override fun commandsConfigFileName(): String = "840B_command_list.json"

    override fun itemListConfigFileName(): String = "840B_item_list.json"
}
