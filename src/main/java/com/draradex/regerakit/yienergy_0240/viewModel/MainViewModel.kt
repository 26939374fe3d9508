/*
 * Only the 0240 prefix sets these three names apart from those of the other device packages.
 */
package com.draradex.regerakit.yienergy_0240.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 0240 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "0240_category_list.json"

    override fun commandsConfigFileName(): String = "0240_command_list.json"

    override fun itemListConfigFileName(): String = "0240_item_list.json"
}
