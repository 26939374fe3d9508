package com.draradex.regerakit.aux2a02.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.aux2a02.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        viewModel.setSelectCategory(category)

        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

}
