/*
 * Pager fragment that gives a new view model the category it was built with, then binds it to the
 * layout with this fragment as lifecycle owner.
 */
package com.draradex.regerakit.haineng_02e0.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.haineng_02e0.viewModel.ItemListViewModel

class ItemListPagerFragment(category: TabCategory? = null) :
    AbsItemListPagerFragment<ItemListViewModel>(category) {
    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application).apply {
            setSelectCategory(category)
        }
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }
}
