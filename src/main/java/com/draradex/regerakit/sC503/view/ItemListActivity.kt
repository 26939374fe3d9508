/*
 * Hosts the item list: it binds its own ItemListViewModel to the layout and builds one
 * ItemListPagerFragment for each tab category it is given.
 */
package com.draradex.regerakit.sC503.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.sC503.viewModel.ItemListViewModel

class ItemListActivity: AbsItemListActivity<ItemListViewModel,ItemListPagerFragment>() {
    override fun initViewModel() {
        viewModel = ItemListViewModel(application)

        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    /**
     * Each call returns a new fragment, which keeps the category for its own view model.
     */
    override fun viewPagerFragment(category: TabCategory): ItemListPagerFragment {
       return ItemListPagerFragment(category)
    }
}
