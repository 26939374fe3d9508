/*
 * Connects the shared item-list screen to the 2A02 device through this package's
 * ItemListViewModel, which reorders Modbus address fields, and builds one ItemListPagerFragment
 * for each tab category.
 */
package com.draradex.regerakit.aux2a02.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.aux2a02.viewModel.ItemListViewModel

class ItemListActivity : AbsItemListActivity<ItemListViewModel, ItemListPagerFragment>() {
    override fun initViewModel() {
        viewModel = ItemListViewModel(application)
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun viewPagerFragment(category: TabCategory): ItemListPagerFragment = ItemListPagerFragment(category)
}
