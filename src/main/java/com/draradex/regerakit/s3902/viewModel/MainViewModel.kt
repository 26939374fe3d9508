/*
 * These three names differ from the other device packages only by their 3902 prefix.
 */
package com.draradex.regerakit.s3902.viewModel

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel

/** The 3902 category, command and item files. */
class MainViewModel : AbsMainViewModel() {
    override fun categoryListConfigFileName(): String = "3902_category_list.json"

    override fun commandsConfigFileName(): String = "3902_command_list.json"

    override fun itemListConfigFileName(): String = "3902_item_list.json"
}
