/*
 * Creates an ItemListViewModel from the host activity's application, gives it the tab category,
 * and binds it to this fragment's layout.
 */
package com.draradex.regerakit.afore1e22.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.afore1e22.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null): AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(this.requireActivity().application)
        viewModel.setSelectCategory(category)

        bindingView.setViewModel(viewModel)
        // Lets the binding observe LiveData in the view model while this fragment's lifecycle is
        // active.
        bindingView.setLifecycleOwner(this)
    }
}
