/*
 * Creates the pager's ItemListViewModel from the activity's application, gives it the tab category
 * passed to the constructor, then binds it to the layout with this fragment as lifecycle owner.
 */
package com.draradex.regerakit.afore1e24.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.afore1e24.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        viewModel.setSelectCategory(category)

        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

}
