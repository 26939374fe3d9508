/*
 * Creates this tab's ItemListViewModel, passes it the category given at construction, and binds it
 * to the layout with the fragment as lifecycle owner, so bound data follows the fragment's
 * lifecycle.
 */
package com.draradex.regerakit.s3902.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.s3902.viewModel.ItemListViewModel

class ItemListPagerFragment(category: TabCategory? = null)
    : AbsItemListPagerFragment<ItemListViewModel>(category) {


    override fun initViewModel() {

        viewModel = ItemListViewModel(requireActivity().application)

        viewModel.setSelectCategory(category)

        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }
}
