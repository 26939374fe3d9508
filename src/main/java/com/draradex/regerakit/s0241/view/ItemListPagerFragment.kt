/*
 * One pager page for a tab category in the 0241 variant. Each page makes its own ItemListViewModel
 * from the activity's application, gives it the category (null with the default), then binds it to
 * the layout.
 */
package com.draradex.regerakit.s0241.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.s0241.viewModel.ItemListViewModel

class ItemListPagerFragment(category: TabCategory? = null) :
        AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        viewModel.setSelectCategory(category)
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }
}
