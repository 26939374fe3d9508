/*
 * Creates the page's ItemListViewModel from the application, hands it the constructor's category
 * (null by default), then binds it to the layout.
 */
package com.draradex.regerakit.afore1e21.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.afore1e21.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application)
        viewModel.selectCategory = category
        bindingView.viewModel = viewModel
        // Without a lifecycle owner the binding cannot observe LiveData exposed by the view model.
        bindingView.lifecycleOwner = this
    }

}
