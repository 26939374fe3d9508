/*
 * Creates this page's ItemListViewModel, gives it the tab category the fragment was built with,
 * and binds it to the layout.
 */
package com.draradex.regerakit.afore1e23.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.afore1e23.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(
    category: TabCategory? = null
) : AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application).apply {
            selectCategory = category
        }
        // Setting lifecycleOwner lets LiveData bound in the layout update while this fragment is
        // active.
        bindingView.apply {
            viewModel = this@ItemListPagerFragment.viewModel
            lifecycleOwner = this@ItemListPagerFragment
        }
    }
}
