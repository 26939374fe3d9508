/*
 * Item list screen for this device variant: it creates and binds its view model and supplies one
 * pager fragment for each category the base activity asks for.
 */
package com.draradex.regerakit.haineng_02e0.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.haineng_02e0.viewModel.ItemListViewModel

class ItemListActivity : AbsItemListActivity<ItemListViewModel, ItemListPagerFragment>() {
    override fun initViewModel() {
        viewModel = ItemListViewModel(application)
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun viewPagerFragment(category: TabCategory): ItemListPagerFragment {
        return ItemListPagerFragment(category)
    }
}
