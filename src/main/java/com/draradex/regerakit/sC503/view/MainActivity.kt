/*
 * The main page binds a MainViewModel to its layout and supplies an intent that targets the
 * ItemListActivity in this package.
 */
package com.draradex.regerakit.sC503.view

import android.content.Intent
import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerakit.sC503.viewModel.MainViewModel

/**
 * Main page
 */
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
