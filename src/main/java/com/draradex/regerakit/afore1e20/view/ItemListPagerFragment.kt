/*
 * Supplies the concrete view model for the item list pager: it creates an ItemListViewModel,
 * passes it the tab category, then binds it to the layout.
 */
package com.draradex.regerakit.afore1e20.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.afore1e20.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        viewModel.setSelectCategory(category)
        bindingView.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        bindingView.lifecycleOwner = this
    }
}
