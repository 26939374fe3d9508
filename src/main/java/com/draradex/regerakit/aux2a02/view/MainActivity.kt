/*
 * Gives the shared main screen its 2A02 MainViewModel through data binding, and names
 * ItemListActivity as the target of the intent the base class asks for.
 */
package com.draradex.regerakit.aux2a02.view

import android.content.Intent
import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerakit.aux2a02.viewModel.MainViewModel

class MainActivity : AbsMainActivity<MainViewModel>() {
    override fun initViewModel() {
        viewModel = MainViewModel()
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun itemListActivityIntent(): Intent = Intent(this, ItemListActivity::class.java)
}
