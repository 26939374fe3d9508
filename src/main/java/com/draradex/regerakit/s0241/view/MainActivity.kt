/*
 * Main screen for the 0241 variant. It binds a MainViewModel to the layout and supplies the intent
 * that opens this package's ItemListActivity.
 */
package com.draradex.regerakit.s0241.view

import android.content.Intent
import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerakit.s0241.viewModel.MainViewModel

class MainActivity : AbsMainActivity<MainViewModel>() {
    override fun initViewModel() {
        viewModel = MainViewModel()
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun itemListActivityIntent(): Intent {
        return Intent(this, ItemListActivity::class.java)
    }
}
