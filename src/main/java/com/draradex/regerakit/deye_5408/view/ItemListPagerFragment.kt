/*
 * Fragment page that shows one tab category's item list: initViewModel builds an
 * ItemListViewModel, passes it the category, then binds it to the layout with this fragment as
 * lifecycle owner.
 */
package com.draradex.regerakit.deye_5408.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerakit.deye_5408.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {
    override fun initViewModel() {
        setViewModel(ItemListViewModel(requireActivity().application))
        viewModel.setSelectCategory(category)
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }
}
