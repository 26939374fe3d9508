/*
 * Main screen for this variant: it binds a new view model to the layout and gives the base
 * activity the intent that opens this variant's ItemListActivity.
 */
package com.draradex.regerakit.haineng_02e0.view

import android.content.Intent

import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerakit.haineng_02e0.viewModel.MainViewModel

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
