/*
 * Wires a vendor-specific item list to its view model and shows a hex-only input dialog whenever
 * the view model asks for a value. The view model gets the tab's category before it is bound to
 * the layout. A confirmed dialog value goes back through writeItem.
 */
package com.draradex.regerakit.yienergy_0240.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerabusinesskit.view.widget.InputTxtDialog
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.yienergy_0240.viewModel.ItemListViewModel

class ItemListPagerFragment(category: TabCategory? = null) : AbsItemListPagerFragment<ItemListViewModel>(category) {
    override fun initViewModel() {
        viewModel = ItemListViewModel(requireActivity().application).apply {
            selectCategory = category
        }
        bindingView.viewModel = viewModel
        // Setting this as lifecycle owner lets data binding observe the view model's LiveData.
        bindingView.lifecycleOwner = this
    }


    override fun observeTxtNumDialog() {
        // Using viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.inputTxtDialog.observe(viewLifecycleOwner, {
            InputTxtDialog(requireActivity(), it, object : InputTxtDialog.InputDialogListener {
                override fun onConfirm(value: String) {
                    viewModel.writeItem(it, value)
                }
            }).apply {
                // Only hex digits in either case can be typed, and writeItem uppercases them.
                setAccepted("ABCDEFabcdef0123456789")
                show()
            }
        })
    }
}
