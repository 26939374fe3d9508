/*
 * Pager fragment for one category that builds its view model, binds it to the layout, and opens a
 * hex-only text dialog whenever the view model posts an item to inputTxtDialog; the dialog's
 * callbacks send writes, reads and refreshes back to the view model.
 */
package com.draradex.regerakit.gospower_2411.view

import com.draradex.regerabusinesskit.view.AbsItemListPagerFragment
import com.draradex.regerabusinesskit.view.widget.InputTxtDialog
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.gospower_2411.viewModel.ItemListViewModel

class ItemListPagerFragment(category: TabCategory? = null) :
    AbsItemListPagerFragment<ItemListViewModel>(category) {

    override fun initViewModel() {
        // The category is set on the view model before the view model is bound to the layout.
        viewModel = ItemListViewModel(requireActivity().application).apply {
            setSelectCategory(category)
        }
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun observeTxtNumDialog() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so dialogs
        // stop opening once that view is destroyed.
        viewModel.inputTxtDialog.observe(viewLifecycleOwner) { item ->

            InputTxtDialog(requireActivity(), item, object : InputTxtDialog.InputDialogListener {
                override fun onComplete(
                    item: ExtensionItem,
                    value: String,
                ) {
                    viewModel.commandTxtWrite(item, value)
                }

                // The entered text is ignored here; a read only needs the item.
                override fun onGetResult(item: ExtensionItem, valueStr: String) {
                    viewModel.commandTxtRead(item)
                }

                override fun refreshParam() {
                    viewModel.refreshCurrentPage()
                }

                override fun onDismiss(item: ExtensionItem, valueStr: String) {
                }

            }).apply {
                // Only hexadecimal characters may be entered
                accepted = "ABCDEFabcdef0123456789"
            }.show()
        }
    }
}
