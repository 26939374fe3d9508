/*
 * Item list screen for the 0241 variant. It builds its ItemListViewModel, binds it to the layout
 * with this activity as lifecycle owner, and creates one ItemListPagerFragment per tab category.
 */
package com.draradex.regerakit.s0241.view

import com.draradex.regerabusinesskit.view.AbsItemListActivity
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.s0241.viewModel.ItemListViewModel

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
